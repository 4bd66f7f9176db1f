/*
 * Called when more items of a list should be loaded.
 */
package paging;

public interface PageListener {
    void onLoadMore();
}
