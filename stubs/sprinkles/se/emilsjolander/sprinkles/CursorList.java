package se.emilsjolander.sprinkles;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Sprinkles: the models of a query's rows, read when it is made; the cursor is then
 * closed.
 */
public class CursorList<T extends Model> {

    private final List<T> models = new ArrayList<>();

    /**
     * Unlike Sprinkles, whose CursorList reads rows lazily until close(), this one reads every row
     * here.
     */
    CursorList(Class<T> clazz, Cursor cursor) {
        try {
            while (cursor.moveToNext()) {
                models.add(Model.fromCursor(clazz, cursor));
            }
        } finally {
            cursor.close();
        }
    }

    public List<T> asList() {
        return new ArrayList<>(models);
    }
}
