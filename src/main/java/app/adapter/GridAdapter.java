/*
 * Centers each tile's text and sets a drawable above it. Label and click come from
 * ListAdapter.label and the shared listener.
 */
package app.adapter;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ListAdapter;
import app.model.MenuItem;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/** Tiles with an icon over the title: kind 2 menu items, kind 3 local videos. */
public final class GridAdapter extends RecyclerView.Adapter<ListAdapter.Row> {

    public final ArrayList items;
    public final IntConsumer listener;
    public final int kind;

    public GridAdapter(ArrayList items, IntConsumer listener, int kind) {
        this.items = items;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public ListAdapter.Row onCreateViewHolder(ViewGroup parent, int viewType) {
        ListAdapter.Row row = new ListAdapter.Row(parent);
        row.text.setGravity(Gravity.CENTER);
        return row;
    }

    @Override
    public void onBindViewHolder(ListAdapter.Row row, int position) {
        Object item = items.get(position);
        // Kind 2 needs every item to be a MenuItem, or the cast throws. Any other kind uses the
        // platform play icon.
        int icon = kind == 2 ? ((MenuItem) item).icon : android.R.drawable.ic_media_play;
        // The drawable is set on every bind because rows are reused. The zeros leave the left,
        // right and bottom sides empty.
        row.text.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        row.bind(ListAdapter.label(item), false, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
