/*
 * insert and getEntry map a WorkEntry to and from one work_spec row, with the booleans held as
 * integers.
 */
package store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Reads and writes the work_spec table. */
public final class WorkEntryDao {

    private final SQLiteDatabase db;

    public WorkEntryDao(SQLiteDatabase db) {
        this.db = db;
    }

    public void insert(WorkEntry entry) {
        ContentValues values = new ContentValues();
        values.put("id", entry.id);
        values.put("requires_network", entry.requiresNetwork ? 1 : 0);
        values.put("requires_charging", entry.requiresCharging ? 1 : 0);
        // CONFLICT_REPLACE deletes any row that breaks a unique or primary key, such as an
        // existing row with this id when id is one, and inserts this row instead of failing.
        db.insertWithOnConflict("work_spec", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public WorkEntry getEntry(String id) {
        try (Cursor c = db.rawQuery("SELECT requires_network, requires_charging FROM work_spec WHERE id = ?", new String[]{id})) {
            // Returns null when no row matches; if several rows match, only the first is read, and
            // try-with-resources then closes the cursor.
            return c.moveToFirst() ? new WorkEntry(id, c.getInt(0) != 0, c.getInt(1) != 0) : null;
        }
    }
}
