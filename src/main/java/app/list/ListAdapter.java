/*
 * A RecyclerView adapter that shows one line of text per element of a list of mixed model objects.
 * label picks the text by the element's runtime type. Row builds and binds a focusable TextView,
 * and a click reports the row position to the IntConsumer given at construction. allItems keeps
 * the full list while items is a separate list that can be swapped, so narrowing what is shown
 * never changes the source.
 */
package app.list;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.DateItem;
import app.model.DnsEntry;
import app.model.DownloadItem;
import app.model.LocalVideo;
import app.model.MenuItem;
import app.model.PlaylistEntry;
import app.model.ProgramItem;

import java.util.ArrayList;
import java.util.function.IntConsumer;

import models.Category;
import models.Channel;

/**
 * A plain list of rows. items is what is shown (an ItemFilter may replace it), allItems the whole
 * list; a click hands the row's position in items to the listener.
 */
public final class ListAdapter extends RecyclerView.Adapter<ListAdapter.Row> {

    public final ArrayList allItems;
    public ArrayList items;
    public final IntConsumer listener;
    public Object filter;

    public ListAdapter(ArrayList list, IntConsumer listener) {
        this.allItems = list;
        // items starts as a copy, so replacing it leaves allItems intact. Later additions to
        // allItems do not appear until items is rebuilt.
        this.items = new ArrayList(list);
        this.listener = listener;
    }

    public ListAdapter(Context context, ArrayList list, IntConsumer listener) {
        this(list, listener);
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(parent);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        // Rows are never drawn as selected here; the flag exists for the other adapters that share
        // Row.
        row.bind(label(items.get(position)), false, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Types are tested in this order, and anything else falls back to String.valueOf, so a null
     * element shows as "null".
     */
    public static String label(Object item) {
        if (item instanceof Channel) {
            return ((Channel) item).title;
        } else if (item instanceof Category) {
            return ((Category) item).name;
        } else if (item instanceof PlaylistEntry) {
            return ((PlaylistEntry) item).name;
        } else if (item instanceof DateItem) {
            return ((DateItem) item).label;
        } else if (item instanceof ProgramItem) {
            ProgramItem program = (ProgramItem) item;
            // Characters 11 to 15 of "yyyy-MM-dd HH:mm:ss" are the HH:mm part, so a programme
            // starting at 20:30:00 shows as "20:30", two spaces, then the title. A startTime
            // shorter than 16 characters throws.
            return program.startTime.substring(11, 16) + "  " + program.title;
        } else if (item instanceof LocalVideo) {
            return ((LocalVideo) item).title;
        } else if (item instanceof DownloadItem) {
            return ((DownloadItem) item).title;
        } else if (item instanceof DnsEntry) {
            return ((DnsEntry) item).name;
        } else if (item instanceof MenuItem) {
            return ((MenuItem) item).title;
        }
        return String.valueOf(item);
    }

    /** One text row, shared by the app's list adapters. */
    public static final class Row extends RecyclerView.ViewHolder {

        public final TextView text;

        public Row(ViewGroup parent) {
            this(new TextView(parent.getContext()));
        }

        Row(TextView text) {
            super(text);
            this.text = text;
            text.setPadding(24, 16, 24, 16);
            text.setFocusable(true);
        }

        public void bind(String label, boolean selected, IntConsumer listener) {
            text.setText(label);
            // A selected row gets a translucent tint, while an unselected one gets a fully
            // transparent background.
            text.setBackgroundColor(selected ? 0x553f51b5 : 0);
            // The position is read when the click happens, not when the row is bound, so it stays
            // right after rows move. It is RecyclerView.NO_POSITION (-1) while the row is being
            // removed.
            text.setOnClickListener(v -> listener.accept(getAdapterPosition()));
        }
    }
}
