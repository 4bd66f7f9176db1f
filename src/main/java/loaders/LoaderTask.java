/*
 * An AsyncTask that creates a StreamboxCache on a background thread and reads categories from it.
 * It then hands them to the ItemListener on the main thread through onPostExecute.
 */
package loaders;

import android.content.Context;
import android.os.AsyncTask;

import app.cache.StreamboxCache;
import app.controller.ItemListener;

import java.util.ArrayList;

/** Reads categories from the stored catalogue in the background (mode 1: the movie categories) and hands them to its listener. */
public final class LoaderTask extends AsyncTask<String, Void, ArrayList> {

    private final Context context;
    private final int mode;
    private final ItemListener listener;

    public LoaderTask(Context context, int mode, ItemListener listener) {
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    protected ArrayList doInBackground(String... args) {
        // A new cache object is created on every run, from the stored context.
        StreamboxCache catalogue = new StreamboxCache(context);
        // Every mode value falls into the default branch, so the movie categories are always
        // returned.
        switch (mode) {
            default:
                return catalogue.getMovieCategories();
        }
    }

    @Override
    protected void onPostExecute(ArrayList categories) {
        listener.onLoaded(categories);
    }
}
