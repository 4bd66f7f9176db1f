/*
 * Called when a retry of a failed action is requested.
 */
package listeners;

public interface RetryListener {
    void onRetry();
}
