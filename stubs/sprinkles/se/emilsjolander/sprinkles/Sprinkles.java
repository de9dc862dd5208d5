package se.emilsjolander.sprinkles;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Sprinkles: holds the app's SQLite database. Its version is the number of added
 * migrations, so a new database runs all of them and an older one only those added after it.
 */
public final class Sprinkles {

    private static Sprinkles instance;
    private final Context context;
    private final List<Migration> migrations = new ArrayList<>();
    private SQLiteOpenHelper helper;

    private Sprinkles(Context context) {
        this.context = context;
    }

    /**
     * Returns the instance of this context, made with no migrations at the context's first call.
     */
    public static Sprinkles init(Context context) {
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.close();
            }
            instance = new Sprinkles(context);
        }
        return instance;
    }

    /**
     * The database is opened again at its next use, at the new version.
     */
    public void addMigration(Migration migration) {
        migrations.add(migration);
        close();
    }

    private void close() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    static SQLiteDatabase getDatabase() {
        if (instance.helper == null) {
            instance.helper = new SQLiteOpenHelper(instance.context, "sprinkles.db", null, instance.migrations.size()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    onUpgrade(db, 0, instance.migrations.size());
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    for (int i = oldVersion; i < newVersion; i++) {
                        instance.migrations.get(i).execute(db);
                    }
                }
            };
        }
        return instance.helper.getWritableDatabase();
    }
}
