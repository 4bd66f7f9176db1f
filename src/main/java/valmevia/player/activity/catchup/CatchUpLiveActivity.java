/*
 * Lists the archived channels of one category. onCreate opens the cache, reads the category id
 * from the launching intent, then starts ActivityAsyncTask 2 against this screen. list() hands the
 * base screen channelList, the one list instance it works with.
 */
package valmevia.player.activity.catchup;

import android.os.Bundle;

import app.cache.StreamboxCache;
import app.list.ListAdapter;
import app.ui.ActivityAsyncTask;
import app.ui.FilterTextWatcher;

import java.util.ArrayList;

import valmevia.player.activity.ListScreen;

/** The archived channels of the category in extra "category_id". */
public class CatchUpLiveActivity extends ListScreen {

    /**
     * Final, so the base screen and anything filling it always see the same instance.
     */
    public final ArrayList channelList = new ArrayList();
    public final FilterTextWatcher searchWatcher = new FilterTextWatcher(this, 1);
    public StreamboxCache dbHelper;
    public ListAdapter channelAdapter;
    public String categoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new StreamboxCache(this);
        categoryId = getIntent().getStringExtra("category_id");
        // Started last, after dbHelper and categoryId are set, so both fields are in place
        // whenever the task reads this screen.
        new ActivityAsyncTask(2, this).execute(new String[0]);
    }

    @Override
    public ArrayList list() {
        return channelList;
    }
}
