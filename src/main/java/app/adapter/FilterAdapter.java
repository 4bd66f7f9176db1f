/*
 * items starts as a copy of list, so ItemFilter kind 0 can replace items without changing
 * allItems. ItemFilter only swaps the lists; it does not redraw.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ListAdapter;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * A category list that an ItemFilter narrows: items is what is shown, allItems the whole list.
 * With showSelection the clicked row stays marked.
 */
public final class FilterAdapter extends RecyclerView.Adapter<ListAdapter.Row> {

    public final boolean showSelection;
    public final ArrayList allItems;
    public ArrayList items;
    public final IntConsumer listener;
    public ItemFilter filter;
    /**
     * Counts positions in items, the shown list, not in allItems; -1 marks no row.
     */
    public int selectedIndex = -1;

    public FilterAdapter(boolean showSelection, ArrayList list, IntConsumer listener) {
        this.showSelection = showSelection;
        this.allItems = list;
        this.items = new ArrayList(list);
        this.listener = listener;
    }

    @Override
    public ListAdapter.Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListAdapter.Row(parent);
    }

    @Override
    public void onBindViewHolder(ListAdapter.Row row, int position) {
        // The listener always gets the position within the shown items. For example, after a
        // search leaves two matches, a click on the second reports 1. The mark and the redraw
        // happen only with showSelection.
        row.bind(ListAdapter.label(items.get(position)), showSelection && position == selectedIndex, pos -> {
            if (showSelection) {
                selectedIndex = pos;
                notifyDataSetChanged();
            }
            listener.accept(pos);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
