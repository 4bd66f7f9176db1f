/*
 * Labels a Series or a Movie by its name field and any other item by ListAdapter.label. items is
 * held by reference, so callers append to it and call refresh to redraw every cell. With no
 * listener, the row only gets its text; with one, bind also wires the click.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.function.IntConsumer;

import app.list.ListAdapter;
import model.Movie;
import model.Series;

/**
 * The grid of a catalogue screen: one titled cell per loaded series, movie or channel, showing
 * the list as it is now; a click hands the cell's position to the listener, where there is one.
 */
public final class EpisodeLoader extends RecyclerView.Adapter<ListAdapter.Row> {

    public final ArrayList items;
    public final IntConsumer listener;

    public EpisodeLoader(ArrayList items) {
        this(items, null);
    }

    public EpisodeLoader(ArrayList items, IntConsumer listener) {
        this.items = items;
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ListAdapter.Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListAdapter.Row(parent);
    }

    @Override
    public void onBindViewHolder(ListAdapter.Row row, int position) {
        Object item = items.get(position);
        String label = item instanceof Series ? ((Series) item).name
                : item instanceof Movie ? ((Movie) item).name : ListAdapter.label(item);
        // The one-argument constructor leaves listener null, so those rows show a label and never
        // report clicks.
        if (listener == null) {
            row.text.setText(label);
        } else {
            row.bind(label, false, listener);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
