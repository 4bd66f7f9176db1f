/*
 * Both public constructors lead into the private one; whether code is null picks the branch in
 * doInBackground, and onPostExecute passes the resulting list to callback on the main thread.
 */
package tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.Consumer;

import app.cache.StreamboxCache;
import app.controller.PlaylistLoadCallback;
import app.controller.ResultCallback;
import app.controller.ScrollListener;
import model.Movie;
import models.Category;
import valmevia.player.activity.FilterPlaylistActivity;

/**
 * Reads the saved playlist in the background: with a mode (4 live, 5 movies) its groups of that
 * kind, each once; with a page and a group code, that page of the group's movies.
 */
public final class PlaylistLoadTask extends AsyncTask<String, Void, ArrayList> {

    private final Context context;
    private final int mode;
    private final int page;
    private final String code;
    private final Consumer<ArrayList> callback;

    /**
     * Category form: code stays null, and page 0 is never read, because the category branch
     * returns first.
     */
    public PlaylistLoadTask(Context context, int mode, PlaylistLoadCallback callback) {
        this(context, mode, 0, null, callback);
    }

    /**
     * Movie form: mode is fixed at 5 and the progress bar is shown right here, so this constructor
     * must run on the main thread.
     */
    public PlaylistLoadTask(FilterPlaylistActivity activity, int page, String code, ResultCallback callback) {
        this(activity, 5, page, code, callback);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    private PlaylistLoadTask(Context context, int mode, int page, String code, Consumer<ArrayList> callback) {
        this.context = context;
        this.mode = mode;
        this.page = page;
        this.code = code;
        this.callback = callback;
    }

    @Override
    protected ArrayList doInBackground(String... args) {
        StreamboxCache playlist = new StreamboxCache(context);
        ArrayList result = new ArrayList();
        if (code == null) {
            // seen keeps the first category for each code and drops later ones with the same code,
            // so the playlist's order is preserved.
            HashSet<String> seen = new HashSet<>();
            for (Object category : playlist.getPlaylistCategories(mode)) {
                if (seen.add(((Category) category).code)) {
                    result.add(category);
                }
            }
            return result;
        }
        // mode is not read in this branch; movies are kept when their group equals code.
        for (Object movie : playlist.getPlaylistMovies()) {
            if (code.equals(((Movie) movie).group)) {
                result.add(movie);
            }
        }
        // Unlike ItemsLoadTask, there is no extra offset: page 1 starts at the first entry, and
        // page 2 starts at entry PAGE_SIZE.
        return ScrollListener.slice(result, (page - 1) * ScrollListener.PAGE_SIZE);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        callback.accept(result);
    }
}
