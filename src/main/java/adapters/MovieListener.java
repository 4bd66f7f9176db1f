/*
 * Receives the int position of a clicked movie item.
 */
package adapters;

public interface MovieListener {
    void onItemClick(int position);
}
