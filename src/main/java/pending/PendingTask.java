/*
 * Binds a task to its executor so it can be submitted later; each call to execute submits it
 * again.
 */
package pending;

import java.util.concurrent.Executor;

/** A task waiting to be handed to its executor. */
public final class PendingTask {

    private final Executor executor;
    private final Runnable task;

    public PendingTask(Executor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    public void execute() {
        executor.execute(task);
    }
}
