/*
 * Receives the int position of the item that was selected.
 */
package adapters;

public interface ItemSelectListener {
    void onSelected(int position);
}
