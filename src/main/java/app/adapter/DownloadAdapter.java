/*
 * Shows each item as one text row labelled by ListAdapter.label. Every row shares the same
 * listener, which gets the clicked position, and no row is ever marked.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ListAdapter;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/** The downloads whose file was found; a click hands the position to the listener. */
public final class DownloadAdapter extends RecyclerView.Adapter<ListAdapter.Row> {

    public final ArrayList items;
    public final IntConsumer listener;

    public DownloadAdapter(Context context, ArrayList items, IntConsumer listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ListAdapter.Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListAdapter.Row(parent);
    }

    @Override
    public void onBindViewHolder(ListAdapter.Row row, int position) {
        row.bind(ListAdapter.label(items.get(position)), false, listener);
    }

    @Override
    public int getItemCount() {
        // items is the caller's list, not a copy, so changes to it appear after the next redraw.
        return items.size();
    }
}
