/*
 * Notified, with no arguments, when a refresh is asked for.
 */
package interfaces;

public interface RefreshCallback {
    void onRefresh();
}
