package se.emilsjolander.sprinkles;

/**
 * Stand-in for Sprinkles: a query for all the rows it matches.
 */
public class ManyQuery<T extends Model> {

    public interface ResultHandler<T extends Model> {
        boolean handleResult(CursorList<T> result);
    }

    private final Class<T> clazz;
    private final String sql;
    private final String[] args;

    ManyQuery(Class<T> clazz, String sql, Object[] args) {
        this.clazz = clazz;
        this.sql = sql;
        this.args = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            this.args[i] = String.valueOf(args[i]);
        }
    }

    public CursorList<T> get() {
        return new CursorList<>(clazz, Sprinkles.getDatabase().rawQuery(sql, args));
    }
}
