/*
 * Backs a category list in a RecyclerView: attach builds the adapter, sets it on the list and
 * shows the filter field. getSearchFilter returns an ItemFilter of kind 1, which writes its
 * matches into shown. Binding reads from shown when it is set and from categories otherwise. Each
 * row is mapped back to its index in categories, and that index is what selected holds and what
 * the listener receives.
 */
package adapters;

import android.app.Activity;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.ItemFilter;
import app.list.ListAdapter;
import models.Category;
import valmevia.player.R;

/**
 * One row per category; a click reports the category's position in the full list, also while a
 * search narrows the rows to the matching ones.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<ListAdapter.Row> {

    public final ArrayList<Category> categories;
    public final CategoryListener listener;
    /** The rows a search left, or null to show every category. */
    public ArrayList<Category> shown;
    /**
     * An index into categories, not into the shown rows; -1 means no row is marked.
     */
    public int selected = -1;

    public CategoryAdapter(ArrayList<Category> categories, CategoryListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    /**
     * Shows categories in list and, now that there is a list to narrow, the screen's filter field
     * with its watcher.
     */
    public static CategoryAdapter attach(Activity activity, ArrayList<Category> categories, RecyclerView list,
            CategoryListener listener, TextWatcher watcher) {
        CategoryAdapter adapter = new CategoryAdapter(categories, listener);
        list.setAdapter(adapter);
        // The activity's layout must hold an EditText with the id filter.
        EditText filter = activity.findViewById(R.id.filter);
        filter.setVisibility(View.VISIBLE);
        filter.addTextChangedListener(watcher);
        return adapter;
    }

    public void setSelected(int position) {
        selected = position;
        // Every row is redrawn because the old and new marked rows may be anywhere, or hidden by a
        // search.
        notifyDataSetChanged();
    }

    public ItemFilter getSearchFilter() {
        return new ItemFilter(this, 1);
    }

    @Override
    public ListAdapter.Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListAdapter.Row(parent);
    }

    @Override
    public void onBindViewHolder(ListAdapter.Row row, int position) {
        Category category = (shown == null ? categories : shown).get(position);
        // indexOf compares with equals and returns the first match, so duplicates map to the first
        // one. For example, a search that leaves only the third category binds position 0 with
        // index 2.
        int index = categories.indexOf(category);
        // The lambda captures index at bind time and ignores the clicked position p, so the
        // listener gets the full-list index.
        row.bind(category.name, index == selected, p -> listener.onCategorySelected(index));
    }

    @Override
    public int getItemCount() {
        return (shown == null ? categories : shown).size();
    }
}
