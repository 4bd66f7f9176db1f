/*
 * Two final references set at construction; IndexedTask calls task directly, without going through
 * executor.
 */
package session;

import java.util.concurrent.Executor;

/** A session's task and the executor it runs on. */
public final class Session {

    public final Executor executor;
    public final Runnable task;

    public Session(Executor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }
}
