/*
 * Callback that receives the list position of a category the user selected.
 */
package selection;

public interface SelectionListener {
    void onCategorySelected(int position);
}
