package se.emilsjolander.sprinkles;

import java.util.List;

/**
 * Stand-in for Sprinkles: a query for the first row it matches.
 */
public class OneQuery<T extends Model> {

    private final ManyQuery<T> query;

    OneQuery(ManyQuery<T> query) {
        this.query = query;
    }

    /**
     * Returns null when no row matches.
     */
    public T get() {
        List<T> rows = query.get().asList();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
