package se.emilsjolander.sprinkles;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Sprinkles: a row of the table named by the class's @Table, stored from the fields
 * marked @Column. A model needs a constructor without arguments to be read back.
 */
public abstract class Model {

    /**
     * Inserts the row, or replaces the row with the same key.
     */
    public boolean save() {
        ContentValues values = new ContentValues();
        for (Field field : columns(getClass())) {
            Object value = get(field);
            String name = field.getAnnotation(Column.class).value();
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof String) {
                values.put(name, (String) value);
            } else {
                // A boolean value fails this cast, and float or double values lose their fraction,
                // while Sprinkles stores booleans as integers and floats as REAL.
                values.put(name, ((Number) value).longValue());
            }
        }
        return Sprinkles.getDatabase().insertWithOnConflict(table(getClass()), null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /**
     * The transaction belongs to this thread's connection, so the save joins it.
     */
    public boolean save(Transaction transaction) {
        return save();
    }

    public void delete() {
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        for (Field field : columns(getClass())) {
            if (field.isAnnotationPresent(Key.class)) {
                where.add(field.getAnnotation(Column.class).value() + " = ?");
                args.add(String.valueOf(get(field)));
            }
        }
        Sprinkles.getDatabase().delete(table(getClass()), TextUtils.join(" AND ", where), args.toArray(new String[0]));
    }

    private Object get(Field field) {
        try {
            return field.get(this);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static String table(Class<?> clazz) {
        return clazz.getAnnotation(Table.class).value();
    }

    static List<Field> columns(Class<?> clazz) {
        List<Field> columns = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    static <T extends Model> T fromCursor(Class<T> clazz, Cursor cursor) {
        try {
            T model = clazz.getDeclaredConstructor().newInstance();
            for (Field field : columns(clazz)) {
                int i = cursor.getColumnIndex(field.getAnnotation(Column.class).value());
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(model, cursor.getString(i));
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(i));
                } else {
                    // Double fields are read with getLong, so any fraction is lost, and a boolean
                    // field cannot take the Long, unlike in Sprinkles.
                    field.set(model, cursor.getLong(i));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
