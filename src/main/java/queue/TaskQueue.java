/*
 * post queues a task and starts a drain on the executor only when none is running; drain polls
 * until the deque is empty.
 */
package queue;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs posted tasks one after another, in order, on its executor. */
public final class TaskQueue {

    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private boolean running;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public void post(Runnable task) {
        synchronized (this) {
            tasks.add(task);
            if (running) {
                return;
            }
            // running stays true until drain finds the deque empty, so at most one drain runs at a
            // time and order is kept.
            running = true;
        }
        executor.execute(this::drain);
    }

    private void drain() {
        while (true) {
            Runnable next;
            synchronized (this) {
                next = tasks.poll();
                if (next == null) {
                    running = false;
                    return;
                }
            }
            // Runs outside the lock, so a task may call post without blocking; such a post only
            // queues, because running is still true.
            next.run();
        }
    }
}
