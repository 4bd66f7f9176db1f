/*
 * Keeps the login flag, the login type and the panel's user-info fields in one private
 * SharedPreferences file, and writes all of them through a single editor created with the object.
 * saveUserInfo stores each value as a string under the key at the same index in USER_INFO, so the
 * parameter order and the key order must match. clearLogin removes those keys along with login
 * type, user name, stream format and autologin, then sets islogged to false. Every setter commits
 * its change at once with apply.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's "streambox_sph" preferences: login state, login type and the panel's user info. */
public final class AppSettings {

    /**
     * Twenty-one keys, and the i-th key receives the i-th value of saveUserInfo. Adding a key
     * means adding a parameter at the same position, or every value after it lands under the wrong
     * key.
     */
    static final String[] USER_INFO = {"contact_status", "contact_message", "contact_link", "max_connections",
            "created_at", "expired_at", "trial", "active_connections", "type", "time", "is_trial", "exp_date", "auth",
            "message", "key", "issuer", "url", "port", "active_cons", "server_created_at", "server_status"};

    public final int mode;
    public final SharedPreferences prefs;
    /**
     * This one editor is reused by every method, so one apply commits whatever has been queued on
     * it, not just the last put or remove.
     */
    public final SharedPreferences.Editor editor;

    public AppSettings(Context context, int mode) {
        this.mode = mode;
        this.prefs = context.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    public boolean isLogged() {
        return prefs.getBoolean("islogged", false);
    }

    public void clearLogin() {
        for (String key : USER_INFO) {
            editor.remove(key);
        }
        editor.remove("login_type").remove("user_name").remove("stream_format").remove("autologin");
        // The removals and the false flag are committed by this one apply.
        editor.putBoolean("islogged", false).apply();
    }

    public void saveUserInfo(String contactStatus, String contactMessage, String contactLink, int maxConnections,
            String createdAt, String expiredAt, String trial, String activeConnections, String type, String time,
            boolean isTrial, String expDate, int auth, String message, String key, String issuer, String url,
            String port, int activeCons, String serverCreatedAt, String serverStatus) {
        // Ints and booleans are boxed here and later turned into text by String.valueOf. For
        // example, maxConnections 2 is stored as "2" and isTrial true as "true", so readers must
        // parse them back.
        Object[] values = {contactStatus, contactMessage, contactLink, maxConnections, createdAt, expiredAt, trial,
                activeConnections, type, time, isTrial, expDate, auth, message, key, issuer, url, port, activeCons,
                serverCreatedAt, serverStatus};
        // Both arrays hold 21 entries. If values ever became longer than USER_INFO, the lookup
        // would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            editor.putString(USER_INFO[i], String.valueOf(values[i]));
        }
        editor.apply();
    }

    /** "one_ui", "stream", "playlist" or "single_stream". */
    public void setLoginType(String type) {
        editor.putString("login_type", type).apply();
    }

    /**
     * Uses the same login_type key, so a playlist type and a login type overwrite each other.
     */
    public void setPlaylistType(String type) {
        setLoginType(type);
    }

    /** 0 none given, 1 ts, 2 m3u8. */
    public void setStreamFormat(int format) {
        editor.putInt("stream_format", format).apply();
    }

    public void setUserName(String name) {
        editor.putString("user_name", name).apply();
    }

    public void remove(String key) {
        editor.remove(key).apply();
    }
}
