/*
 * List screen whose categoryList is filled by ActivityAsyncTask kind 0, started at the end of
 * onCreate; list() exposes that list to the empty-view check.
 */
package valmevia.player.activity.catchup;

import android.os.Bundle;

import app.adapter.FilterAdapter;
import app.cache.StreamboxCache;
import app.ui.ActivityAsyncTask;
import app.ui.FilterTextWatcher;

import java.util.ArrayList;

import valmevia.player.activity.ListScreen;

/** The catalogue's archive (catch-up) categories. */
public class CatchUpActivity extends ListScreen {

    public final ArrayList categoryList = new ArrayList();
    public final FilterTextWatcher searchWatcher = new FilterTextWatcher(this, 0);
    public StreamboxCache dbHelper;
    public FilterAdapter categoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the task starts, so the cache is in place whenever the task runs.
        dbHelper = new StreamboxCache(this);
        new ActivityAsyncTask(0, this).execute(new String[0]);
    }

    @Override
    public ArrayList list() {
        return categoryList;
    }
}
