/*
 * A CompletableFuture that is also a PendingFuture. setException fails it, and returns false if
 * the future had already completed.
 */
package concurrent;

import java.util.concurrent.CompletableFuture;

public final class SettablePendingFuture extends CompletableFuture<Object> implements PendingFuture {
    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
