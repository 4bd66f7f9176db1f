/*
 * The constructor picks the mode. The login constructor builds a player_api.php address from the
 * encoded credentials, and the playlist constructor uses the given address as it is. Exactly one
 * of login and playlist is non-null, and every branch relies on that. onPreExecute tells the
 * chosen callback that work began, and doInBackground fetches the body off the main thread.
 * onPostExecute then either reads the login JSON or walks the playlist lines, pairing each #EXTINF
 * line with the next address line.
 */
package app.controller;

import android.net.Uri;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import interfaces.LoginCallback;
import interfaces.PlaylistCallback;
import valmevia.player.util.PlayerPrefs;

/**
 * Talks to the panel the user typed: an account login (player_api.php, answered to a LoginCallback)
 * or an M3U playlist download (parsed into entries for a PlaylistCallback).
 */
public final class PanelTask extends AsyncTask<Void, Void, String> {

    public final LoginCallback login;
    public final PlaylistCallback playlist;
    public final String url;
    public final String base;

    public PanelTask(LoginCallback login, String base, String userName, String password) {
        this.login = login;
        this.playlist = null;
        this.base = base;
        // Uri.encode escapes characters such as & and spaces, so each credential stays a single
        // query value.
        this.url = base + "/player_api.php?username=" + Uri.encode(userName) + "&password=" + Uri.encode(password);
    }

    public PanelTask(PlaylistCallback playlist, String url) {
        this.login = null;
        this.playlist = playlist;
        this.url = url;
        // base equals url in this mode; only the login branch reads base.
        this.base = url;
    }

    public static String baseUrl(String host, String port) {
        String base = host.trim();
        if (!base.startsWith("http://") && !base.startsWith("https://")) {
            base = "http://" + base;
        }
        return port.trim().isEmpty() ? base : base + ":" + port.trim();
    }

    @Override
    protected void onPreExecute() {
        if (login != null) {
            login.onStart();
        } else {
            playlist.onStart();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetch(url);
    }

    /** The body of a 200 answer, else null. */
    public static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts are in milliseconds: 15 s to connect and 30 s between reads. A panel that
            // does not answer therefore ends in null instead of holding the task.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 gives null, the same as a network error, so callers cannot
            // tell the two apart.
            if (connection.getResponseCode() != 200) {
                return null;
            }
            return PlayerPrefs.read(connection.getInputStream());
        } catch (Exception e) {
            // A malformed address or an I/O failure also gives null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String body) {
        if (login != null) {
            answerLogin(login, body, base);
            return;
        }
        // trim drops leading blank lines before the header check. Status "0" with an empty list
        // signals failure, and the message separates "no answer" from "not a playlist".
        if (body == null || !body.trim().startsWith("#EXTM3U")) {
            playlist.onPlaylistResult("0", body == null ? "The playlist could not be loaded" : "Not an M3U playlist", new ArrayList());
            return;
        }
        ArrayList<Entry> entries = new ArrayList<>();
        Entry pending = null;
        // Splits on both CRLF and LF line endings.
        for (String line : body.split("\r?\n")) {
            line = line.trim();
            // A new #EXTINF replaces an unfinished pending entry, so an info line with no address
            // after it is dropped.
            if (line.startsWith("#EXTINF")) {
                pending = new Entry(title(line), attribute(line, "tvg-logo"), attribute(line, "group-title"));
            } else if (pending != null && !line.isEmpty() && !line.startsWith("#")) {
                pending.url = line;
                entries.add(pending);
                pending = null;
            }
        }
        // Reports status "1" even when no entries were found.
        playlist.onPlaylistResult("1", "", entries);
    }

    /**
     * Accepted only when auth is 1, the status is Active and exp_date (seconds) is not past; a null
     * body refuses. The address kept is the one typed (base), never one the panel names.
     */
    public static void answerLogin(LoginCallback callback, String body, String base) {
        // getPort returns -1 when base names no port; that becomes an empty string in the
        // callback.
        int port = Uri.parse(base).getPort();
        // These start empty, so after a failed parse optInt gives 0 and optString gives "". auth 0
        // then refuses the login.
        JSONObject user = new JSONObject();
        JSONObject server = new JSONObject();
        try {
            JSONObject answer = new JSONObject(body);
            user = answer.getJSONObject("user_info");
            // server_info is optional; without it, the server fields reach the callback as empty
            // strings.
            server = answer.optJSONObject("server_info") == null ? server : answer.getJSONObject("server_info");
        } catch (Exception e) {
            // no answer or not the panel's JSON: refused below
        }
        String status = user.optString("status");
        String exp = user.optString("exp_date");
        // An exp_date that is not all digits, such as an empty string, does not block the login.
        // Digits are seconds, multiplied by 1000 to compare with the millisecond clock; for
        // example, exp "100" means 100000 ms after the epoch, long past, so the login is refused.
        boolean accepted = user.optInt("auth") == 1 && "Active".equalsIgnoreCase(status)
                && (!exp.matches("\\d+") || Long.parseLong(exp) * 1000 > System.currentTimeMillis());
        // An absent or empty list is passed as "", otherwise as its JSON text, such as
        // ["m3u8","ts"].
        JSONArray formats = user.optJSONArray("allowed_output_formats");
        String created = user.optString("created_at");
        String message = user.optString("message");
        // The callback takes a fixed-order argument list in which several values appear twice:
        // exp, message, created, status, and active_cons as both text and int. The order must
        // therefore match LoginCallback exactly. base and its port always come from the typed
        // address.
        callback.onLoginResult(accepted ? "1" : "0", status, message, "",
                user.optInt("max_connections"), created, exp, user.optString("is_trial"),
                user.optString("active_cons"), server.optString("server_protocol"), server.optString("time_now"),
                formats == null || formats.length() == 0 ? "" : formats.toString(), "1".equals(user.optString("is_trial")), exp,
                user.optInt("auth"), message, user.optString("password"), user.optString("username"),
                base, port < 0 ? "" : String.valueOf(port), user.optInt("active_cons"), created, status);
    }

    /** The text after the first comma outside the quoted attributes. */
    private static String title(String line) {
        // Each double quote toggles quoted, so commas inside a quoted value do not count. For
        // example, #EXTINF:-1 group-title="A,B",News gives News. With no free comma, comma stays
        // -1 and the whole trimmed line is returned.
        int comma = -1;
        boolean quoted = false;
        for (int i = 0; i < line.length() && comma < 0; i++) {
            if (line.charAt(i) == '"') {
                quoted = !quoted;
            } else if (line.charAt(i) == ',' && !quoted) {
                comma = i;
            }
        }
        return line.substring(comma + 1).trim();
    }

    /**
     * Returns the text from name=" up to the next quote, so tvg-logo="a.png" gives a.png. A
     * missing attribute or a missing closing quote gives "".
     */
    private static String attribute(String line, String name) {
        int start = line.indexOf(name + "=\"");
        if (start < 0) {
            return "";
        }
        // The +2 skips the = and the opening quote.
        start += name.length() + 2;
        int end = line.indexOf('"', start);
        return end < 0 ? "" : line.substring(start, end);
    }

    /** A playlist entry; its JSON has "name", "url", "logo" and "group". */
    public static final class Entry {

        public final String name;
        /**
         * Not final because the address line is read after the entry has been created.
         */
        public String url;
        public final String logo;
        public final String group;

        public Entry(String name, String logo, String group) {
            this.name = name;
            this.logo = logo;
            this.group = group;
        }
    }
}
