/*
 * Receives the full-list index of a clicked category.
 */
package adapters;

public interface CategoryListener {
    void onCategorySelected(int position);
}
