/*
 * Keeps one instance per application context, with the SQLite work database and the constraint
 * Trackers, created lazily by getInstance. The Database helper creates the work_spec table on
 * first open and hands out a WorkEntryDao over a writable connection.
 */
package workmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import constraints.Trackers;

import store.WorkEntryDao;

/** The work manager of the application: its work database and constraint trackers. */
public final class WorkManagerCore {

    private static WorkManagerCore instance;

    private final Context context;
    public final Database database;
    public final Trackers trackers;

    private WorkManagerCore(Context context) {
        this.context = context;
        this.database = new Database(context);
        this.trackers = new Trackers(context);
    }

    public static synchronized WorkManagerCore getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Compares contexts by identity: a different application context replaces the instance.
        // synchronized keeps two threads from building two instances.
        if (instance == null || instance.context != app) {
            instance = new WorkManagerCore(app);
        }
        return instance;
    }

    public static final class Database extends SQLiteOpenHelper {
        Database(Context context) {
            // Database version 1; onUpgrade does nothing, so raising the version leaves the
            // existing table as it is.
            super(context, "work.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The requirement flags are INTEGER columns, since SQLite has no boolean type.
            db.execSQL("CREATE TABLE work_spec (id TEXT PRIMARY KEY, requires_network INTEGER NOT NULL, requires_charging INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public WorkEntryDao workEntryDao() {
            // Each call wraps getWritableDatabase, which opens the database file and creates it on
            // first use.
            return new WorkEntryDao(getWritableDatabase());
        }
    }
}
