/*
 * One call per list makes it focusable. FOCUS_AFTER_DESCENDANTS then lets the list take focus only
 * when none of its rows can.
 */
package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Lets the rows of a list take the focus before the list itself, for D-pad navigation. */
public final class RecyclerViewHelper {

    public static void configure(RecyclerView recyclerView) {
        recyclerView.setFocusable(true);
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }
}
