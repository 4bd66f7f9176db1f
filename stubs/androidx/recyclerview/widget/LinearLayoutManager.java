// Stand-in for androidx LinearLayoutManager: every row is laid out, so all of them count as visible.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Every row counts as shown here; the library returns the last one on screen.
     */
    public int findLastVisibleItemPosition() {
        return getItemCount() - 1;
    }
}
