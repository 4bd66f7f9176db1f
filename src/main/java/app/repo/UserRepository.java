/*
 * Opens a local SQLite database through SQLiteOpenHelper, creates its five tables on first use and
 * offers read and write methods for the stored records. Every read walks a cursor ordered by id,
 * so lists come back in insertion order, and try-with-resources closes the cursor even if reading
 * a row throws. Writes go straight to the writable database without explicit transactions.
 */
package app.repo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.DnsEntry;
import app.model.DownloadItem;
import app.model.PlaylistEntry;
import models.SavedUser;

/**
 * The app's SQLite database: saved servers (tbl_dns_xui, tbl_dns_stream), saved users, single
 * streams, downloads.
 */
public final class UserRepository extends SQLiteOpenHelper {

    public UserRepository(Context context) {
        // The database is version 1 and onUpgrade is empty, so raising the version would leave the
        // existing tables unchanged.
        super(context, "streambox.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file does not exist yet. The two server tables
        // share one layout and differ only by name.
        db.execSQL("CREATE TABLE tbl_dns_xui (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)");
        db.execSQL("CREATE TABLE tbl_dns_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)");
        db.execSQL("CREATE TABLE tbl_users (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, user_name TEXT,"
                + " password TEXT, url TEXT, panel TEXT)");
        db.execSQL("CREATE TABLE tbl_single_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)");
        db.execSQL("CREATE TABLE tbl_download (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, file_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** table is tbl_dns_xui or tbl_dns_stream. */
    public ArrayList<DnsEntry> queryDnsList(String table) {
        ArrayList<DnsEntry> list = new ArrayList<>();
        // table is used as the query's table name, so a name other than the created tables makes
        // the query throw.
        try (Cursor c = getReadableDatabase().query(table, new String[]{"name", "url"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new DnsEntry(c.getString(0), c.getString(1)));
            }
        }
        return list;
    }

    public ArrayList<SavedUser> getUsers() {
        ArrayList<SavedUser> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("tbl_users",
                new String[]{"name", "user_name", "password", "url", "panel"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new SavedUser(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
        }
        return list;
    }

    /** The same user name on the same server is saved once, with the latest password. */
    public void addUser(SavedUser user) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first makes each save replace any row with the same user name and URL. Saving
        // the same login twice leaves one row, with the newest password and panel and a new id at
        // the end of the order.
        db.delete("tbl_users", "user_name = ? AND url = ?", new String[]{user.userName, user.url});
        ContentValues values = new ContentValues();
        values.put("name", user.name);
        values.put("user_name", user.userName);
        values.put("password", user.password);
        values.put("url", user.url);
        values.put("panel", user.panel);
        db.insert("tbl_users", null, values);
    }

    /**
     * Only saved users are removed; servers, single streams and downloads stay.
     */
    public void clearAll() {
        getWritableDatabase().delete("tbl_users", null, null);
    }

    public ArrayList<PlaylistEntry> getSingleStreams() {
        ArrayList<PlaylistEntry> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("tbl_single_stream", new String[]{"id", "name", "url"},
                null, null, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new PlaylistEntry(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    public void addSingleStream(PlaylistEntry entry) {
        ContentValues values = new ContentValues();
        values.put("name", entry.name);
        values.put("url", entry.url);
        // insertOrThrow raises an SQLException on failure instead of returning -1. The id is
        // assigned by AUTOINCREMENT.
        getWritableDatabase().insertOrThrow("tbl_single_stream", null, values);
    }

    public ArrayList<DownloadItem> getDownloads() {
        ArrayList<DownloadItem> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("tbl_download", new String[]{"title", "file_name"},
                null, null, null, null, "id")) {
            while (c.moveToNext()) {
                // filePath stays unset here because tbl_download has no column for it.
                list.add(new DownloadItem(c.getString(0), c.getString(1)));
            }
        }
        return list;
    }
}
