// Stand-in for androidx GridLayoutManager: rows laid out one under another, the span count kept.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {

    private int spanCount;

    public GridLayoutManager(int spanCount) {
        super(1);
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void q1(int spanCount) {
        setSpanCount(spanCount);
    }
}
