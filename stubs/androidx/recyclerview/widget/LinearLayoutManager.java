// Stand-in for androidx LinearLayoutManager: every row is laid out, so all of them count as visible.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public int findFirstVisibleItemPosition() {
        return getItemCount() == 0 ? -1 : 0;
    }

    public int findLastVisibleItemPosition() {
        return getItemCount() - 1;
    }

    public int findLastCompletelyVisibleItemPosition() {
        return getItemCount() - 1;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }
}
