// Stand-in for androidx GridLayoutManager: rows laid out one under another; the span count is not used.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {

    /**
     * Span count ignored here: rows stack in one column, unlike the library's grid.
     */
    public GridLayoutManager(int spanCount) {
        super(RecyclerView.VERTICAL);
    }

    public void q1(int spanCount) {
    }
}
