/*
 * Receives the position of the category the user selected.
 */
package listeners;

public interface CategorySelectListener {
    void onSelected(int position);
}
