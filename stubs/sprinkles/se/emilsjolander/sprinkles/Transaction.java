package se.emilsjolander.sprinkles;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for Sprinkles: a transaction on the database, begun when it is made. finish() commits
 * it only after setSuccessful(true), and otherwise rolls back all that it holds.
 */
public class Transaction {

    private final SQLiteDatabase db = Sprinkles.getDatabase();
    private boolean successful;

    public Transaction() {
        db.beginTransaction();
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public void finish() {
        if (successful) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();
    }
}
