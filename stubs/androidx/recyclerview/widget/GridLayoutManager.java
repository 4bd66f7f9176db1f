// Stand-in for androidx GridLayoutManager: rows laid out one under another, the span count kept.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {

    public int spanCount;

    public GridLayoutManager(int spanCount) {
        super(1);
        this.spanCount = spanCount;
    }

    /** Sets the span count. */
    public void q1(int spanCount) {
        this.spanCount = spanCount;
    }
}
