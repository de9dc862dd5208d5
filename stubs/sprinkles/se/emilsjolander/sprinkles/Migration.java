package se.emilsjolander.sprinkles;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Sprinkles: the statements of one database version.
 */
public class Migration {

    private final List<String> statements = new ArrayList<>();

    /**
     * A String field is a TEXT column, any other an INTEGER one; the @Key columns make the
     * primary key.
     */
    public void createTable(Class<? extends Model> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + Model.table(clazz) + " (");
        List<String> keys = new ArrayList<>();
        for (Field field : Model.columns(clazz)) {
            String name = field.getAnnotation(Column.class).value();
            // Float and double fields also become INTEGER here, where Sprinkles makes them REAL.
            sql.append(name).append(field.getType() == String.class ? " TEXT, " : " INTEGER, ");
            if (field.isAnnotationPresent(Key.class)) {
                keys.add(name);
            }
        }
        statements.add(sql.append("PRIMARY KEY (").append(TextUtils.join(", ", keys)).append("))").toString());
    }

    void execute(SQLiteDatabase db) {
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }
}
