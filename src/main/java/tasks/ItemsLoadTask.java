/*
 * onPreExecute shows the progress bar on the main thread, doInBackground reads and filters the
 * catalogue away from it, and onPostExecute hands the page to the callback back on the main
 * thread.
 */
package tasks;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import app.cache.StreamboxCache;
import app.controller.ResultCallback;
import app.controller.ScrollListener;
import model.Movie;
import valmevia.player.activity.FilterActivity;

/**
 * Reads one page of the catalogue's movies in a category, skipping pageOffset more entries than
 * the earlier pages hold, and hands it to the callback.
 */
public final class ItemsLoadTask extends AsyncTask<String, Void, ArrayList> {

    private final FilterActivity activity;
    private final int page;
    private final String categoryId;
    private final int pageOffset;
    private final ResultCallback callback;

    public ItemsLoadTask(FilterActivity activity, int page, String categoryId, int pageOffset, ResultCallback callback) {
        this.activity = activity;
        this.page = page;
        this.categoryId = categoryId;
        this.pageOffset = pageOffset;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected ArrayList doInBackground(String... args) {
        // categoryId must not be null; a movie is kept only when its group equals it exactly, case
        // included.
        ArrayList movies = new ArrayList();
        for (Object movie : new StreamboxCache(activity).getMovies()) {
            if (categoryId.equals(((Movie) movie).group)) {
                movies.add(movie);
            }
        }
        // The start index is (page - 1) × PAGE_SIZE + pageOffset; with a PAGE_SIZE of 20, page 3
        // with pageOffset 2 starts at entry 42, and page 1 with offset 0 starts at the first
        // entry.
        return ScrollListener.slice(movies, (page - 1) * ScrollListener.PAGE_SIZE + pageOffset);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        // The callback receives the page on the main thread, after doInBackground has returned.
        callback.accept(result);
    }
}
