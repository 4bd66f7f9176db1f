/*
 * A future-like contract: addListener registers a callback that runs through the given executor,
 * and get blocks for the outcome.
 */
package listenable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** A result that arrives later; listeners run on their executor once it is there. */
public interface PendingResult {

    void addListener(Runnable listener, Executor executor);

    Object get() throws InterruptedException, ExecutionException;
}
