/*
 * Binds items as text rows, with the row at selectedIndex marked. A click stores the new position
 * and redraws every row, then passes the position on.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ListAdapter;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * A row of choices (dates, saved servers) with one selected, the last until another is set or
 * clicked; a click selects it, then tells the listener.
 */
public final class EpgAdapter extends RecyclerView.Adapter<ListAdapter.Row> {

    public final ArrayList items;
    public final IntConsumer listener;
    public int selectedIndex;

    public EpgAdapter(Context context, ArrayList items, IntConsumer listener) {
        this.items = items;
        this.listener = listener;
        // The last item starts marked; for example, seven dates give 6, and an empty list gives
        // -1, which marks no row.
        this.selectedIndex = items.size() - 1;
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
        // The mark is updated and redrawn before the listener runs, so the listener already sees
        // selectedIndex equal to pos.
        row.bind(ListAdapter.label(items.get(position)), position == selectedIndex, pos -> {
            selectedIndex = pos;
            refresh();
            listener.accept(pos);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
