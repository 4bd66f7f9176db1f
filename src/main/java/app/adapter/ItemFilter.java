/*
 * Holds one of three adapter types as Object. source picks the full list to search,
 * performFiltering collects the matching items, and publishResults stores them in that adapter's
 * shown list. filter runs both steps on the calling thread, while the inherited asynchronous
 * Filter.filter goes through the same two methods. publishResults only swaps lists and never
 * notifies, so the caller must redraw the adapter afterwards.
 */
package app.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import adapters.CategoryAdapter;
import app.list.ListAdapter;
import models.Category;

/**
 * Narrows an adapter's rows to the names holding the query, ignoring case; an empty query shows
 * every row again. kind: 0 a FilterAdapter's categories, 1 a CategoryAdapter, 2 a ListAdapter's
 * channels.
 */
public final class ItemFilter extends Filter {

    public final Object adapter;
    public final int kind;

    public ItemFilter(Object adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    /** Filters on the calling thread, so the rows are narrowed when this returns. */
    public void filter(String query) {
        publishResults(query, performFiltering(query));
    }

    @Override
    protected FilterResults performFiltering(CharSequence query) {
        String q = query.toString().toLowerCase();
        ArrayList matches = new ArrayList();
        for (Object item : source()) {
            String name = ListAdapter.label(item);
            // Items with a null label never match. For example, the query "Sp" becomes "sp", so
            // "Sports" and "ESPN" match and "News" does not.
            if (name != null && name.toLowerCase().contains(q)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        // A null value tells publishResults to restore the full list. count still holds the number
        // of matches, even for an empty query.
        results.values = q.isEmpty() ? null : matches;
        results.count = matches.size();
        return results;
    }

    private List source() {
        switch (kind) {
            case 0:
                return ((FilterAdapter) adapter).allItems;
            case 1:
                return ((CategoryAdapter) adapter).categories;
            default:
                return ((ListAdapter) adapter).allItems;
        }
    }

    @Override
    protected void publishResults(CharSequence query, FilterResults results) {
        ArrayList values = (ArrayList) results.values;
        switch (kind) {
            case 0:
                FilterAdapter filterAdapter = (FilterAdapter) adapter;
                // The full list is copied, so later edits to items cannot change allItems.
                filterAdapter.items = values == null ? new ArrayList(filterAdapter.allItems) : values;
                return;
            // CategoryAdapter itself reads null as "show every category", so the value is stored
            // as it is.
            case 1:
                ((CategoryAdapter) adapter).shown = (ArrayList<Category>) values;
                return;
            default:
                // Same rule as kind 0: null restores a fresh copy of allItems.
                ListAdapter listAdapter = (ListAdapter) adapter;
                listAdapter.items = values == null ? new ArrayList(listAdapter.allItems) : values;
        }
    }
}
