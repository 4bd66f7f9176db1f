/*
 * onCreate opens the catalogue cache and starts ActivityAsyncTask mode 9; list returns the backing
 * categoryList, and openCategory launches LiveTvActivity for a tapped row.
 */
package valmevia.player.activity;

import android.content.Intent;
import android.os.Bundle;

import app.adapter.FilterAdapter;
import app.cache.StreamboxCache;
import app.ui.ActivityAsyncTask;
import app.ui.FilterTextWatcher;

import java.util.ArrayList;

import models.Category;

/** The catalogue's live categories. */
public class CategoriesActivity extends ListScreen {

    public final ArrayList categoryList = new ArrayList();
    public final FilterTextWatcher searchWatcher = new FilterTextWatcher(this, 2);
    public StreamboxCache dbHelper;
    public FilterAdapter categoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dbHelper is set before the task starts, so it is ready if the task reads it.
        dbHelper = new StreamboxCache(this);
        new ActivityAsyncTask(9, this).execute(new String[0]);
    }

    /** Opens the category at position of the shown list on the live TV screen. */
    public void openCategory(int position) {
        // position indexes the adapter's items, not categoryList; the category's id travels as the
        // extra category_id.
        Category category = (Category) categoryAdapter.items.get(position);
        startActivity(new Intent(this, LiveTvActivity.class).putExtra("category_id", category.id));
    }

    @Override
    public ArrayList list() {
        return categoryList;
    }
}
