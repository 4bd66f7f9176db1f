/*
 * run queries with no selection arguments, so query must contain no ? placeholders, and then
 * passes the open cursor to the callback.
 */
package tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import common.QueryCallback;

/** Mode 26: runs the query on the database and hands the rows to the callback. */
public final class DatabaseTask implements Runnable {
    public final SQLiteDatabase database;
    public final String query;
    public final QueryCallback callback;
    public final int mode;

    public DatabaseTask(SQLiteDatabase database, String query, QueryCallback callback, int mode) {
        this.database = database;
        this.query = query;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        try (Cursor cursor = database.rawQuery(query, null)) {
            // The cursor is closed when onResult returns, so the callback must read its rows
            // before returning and must not keep the cursor.
            callback.onResult(cursor);
        }
    }
}
