/*
 * Loads one page of series away from the main thread. onPreExecute shows the activity's progress
 * bar unless the activity is retrying. doInBackground reads the series from a fresh
 * StreamboxCache, reorders them by mode and cuts out the requested page. onPostExecute then hands
 * that page to the listener on the main thread.
 */
package app.task;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import app.cache.StreamboxCache;
import app.controller.EpisodeLoadListener;
import app.controller.ScrollListener;
import model.Series;
import valmevia.player.activity.SeriesActivity;

/**
 * Reads one page of the catalogue's series and hands it to the listener. mode 0: the series of
 * categoryId; 1: all shown series; 2: the same, newest (last stored) first; 3: the same by name.
 */
public final class EpisodeLoadTask extends AsyncTask<String, Void, ArrayList> {

    private final SeriesActivity activity;
    private final int page;
    private final String categoryId;
    private final int mode;
    private final EpisodeLoadListener listener;

    public EpisodeLoadTask(SeriesActivity activity, int page, String categoryId, int mode, EpisodeLoadListener listener) {
        this.activity = activity;
        this.page = page;
        this.categoryId = categoryId;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // A next page loads behind the rows already shown.
        if (!activity.isRetrying) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ArrayList doInBackground(String... args) {
        // A new cache object is built from the activity on every run.
        StreamboxCache catalogue = new StreamboxCache(activity);
        // Every mode other than 0 reads the visible series, so mode 1 keeps the order in which the
        // series were stored.
        ArrayList series = mode == 0 ? catalogue.getSeriesByCategory(categoryId) : catalogue.getVisibleSeries();
        if (mode == 2) {
            Collections.reverse(series);
        } else if (mode == 3) {
            // The comparison ignores case, so "alpha" sorts before "Beta". The list is sorted in
            // place before it is sliced.
            series.sort((a, b) -> ((Series) a).name.compareToIgnoreCase(((Series) b).name));
        }
        // Pages count from 1, so page 1 starts at offset 0 and page 3 starts at offset 2 ×
        // PAGE_SIZE.
        return ScrollListener.slice(series, (page - 1) * ScrollListener.PAGE_SIZE);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        listener.accept(result);
    }
}
