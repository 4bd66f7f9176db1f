/*
 * Runs six panel requests one after another on a background thread, keeping a body only if it
 * parses as a JSON array. On the main thread it saves the three stream lists through
 * StreamboxCache and writes each category list to json_<name>_cat.json. It also records each
 * list's length under <name>_size_all. next always runs last, after apply, whatever came back.
 */
package app.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import org.json.JSONArray;

import app.cache.StreamboxCache;
import valmevia.player.util.PlayerPrefs;

/**
 * After an account login: fetches the panel's live, movie and series categories and lists into
 * StreamboxCache (lists, category files, *_size_all counts), then runs next. A list that does not
 * come back as a JSON array is left unstored.
 */
public final class CatalogueTask extends AsyncTask<Void, Void, String[]> {

    /**
     * The order matters. Each even index is a category list and the odd index after it is that
     * group's stream list, in NAMES order; for example, i=1 (movie) reads answers[2] and
     * answers[3].
     */
    static final String[] ACTIONS = {"get_live_categories", "get_live_streams", "get_vod_categories",
            "get_vod_streams", "get_series_categories", "get_series"};
    static final String[] NAMES = {"live", "movie", "series"};

    public final Context context;
    public final String url;
    public final Runnable next;

    public CatalogueTask(Context context, String base, String userName, String password, Runnable next) {
        this.context = context;
        // Uri.encode escapes characters such as & and spaces, so each credential stays a single
        // query value.
        this.url = base + "/player_api.php?username=" + Uri.encode(userName) + "&password=" + Uri.encode(password);
        this.next = next;
    }

    @Override
    protected String[] doInBackground(Void... params) {
        String[] answers = new String[ACTIONS.length];
        for (int i = 0; i < ACTIONS.length; i++) {
            String body = PanelTask.fetch(url + "&action=" + ACTIONS[i]);
            try {
                // The parse only checks the body and its result is dropped. A null body from a
                // failed fetch also throws and lands in the catch.
                new JSONArray(body);
                answers[i] = body;
            } catch (Exception e) {
                answers[i] = null;
            }
        }
        return answers;
    }

    @Override
    protected void onPostExecute(String[] answers) {
        StreamboxCache cache = new StreamboxCache(context);
        cache.saveLive(answers[1]);
        cache.saveMovies(answers[3]);
        cache.saveSeries(answers[5]);
        // All writes below go through this one editor and are committed together by apply.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) cache.second;
        for (int i = 0; i < NAMES.length; i++) {
            String categories = answers[2 * i];
            if (categories != null) {
                PlayerPrefs.writeFile(context, "json_" + NAMES[i] + "_cat.json", categories);
                // The old preference is removed only when a fresh file was written, so a failed
                // fetch keeps the previous json_<name>_cat value.
                editor.remove("json_" + NAMES[i] + "_cat");
            }
            try {
                // A null or unparsable list throws here and stores 0. For example, a series list
                // of 120 items stores series_size_all 120.
                editor.putInt(NAMES[i] + "_size_all", new JSONArray(answers[2 * i + 1]).length());
            } catch (Exception e) {
                editor.putInt(NAMES[i] + "_size_all", 0);
            }
        }
        // apply writes to disk asynchronously, but in-memory reads already see the new values when
        // next runs.
        editor.apply();
        next.run();
    }
}
