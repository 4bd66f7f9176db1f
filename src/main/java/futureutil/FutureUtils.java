/*
 * Builds futures that already hold their value.
 */
package futureutil;

import concurrent.PendingFuture;
import concurrent.SettablePendingFuture;

public final class FutureUtils {
    /**
     * Returns a new SettablePendingFuture after complete(value) has been called on it.
     */
    public static PendingFuture immediate(Object value) {
        SettablePendingFuture future = new SettablePendingFuture();
        future.complete(value);
        return future;
    }
}
