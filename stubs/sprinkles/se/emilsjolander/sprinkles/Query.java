package se.emilsjolander.sprinkles;

/**
 * Stand-in for Sprinkles: raw SQL queries over models; the args are bound to its '?' in order.
 */
public final class Query {

    public static <T extends Model> OneQuery<T> one(Class<T> clazz, String sql, Object... args) {
        return new OneQuery<>(many(clazz, sql, args));
    }

    public static <T extends Model> ManyQuery<T> many(Class<T> clazz, String sql, Object... args) {
        return new ManyQuery<>(clazz, sql, args);
    }
}
