/*
 * Called when the active filter changes.
 */
package paging;

public interface RefreshListener {
    void onFilterChanged();
}
