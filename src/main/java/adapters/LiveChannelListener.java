/*
 * Receives the int position of a clicked item in a list.
 */
package adapters;

public interface LiveChannelListener {
    void onItemClick(int position);
}
