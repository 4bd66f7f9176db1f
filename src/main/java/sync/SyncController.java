/*
 * sync runs the action directly on the calling thread; any ordering comes from posting it to
 * queue.
 */
package sync;

import queue.TaskQueue;

/** Runs its sync action on its queue (DispatchRunnable kind 3 posts it). */
public final class SyncController {

    public final TaskQueue queue;
    private final Runnable action;

    public SyncController(TaskQueue queue, Runnable action) {
        this.queue = queue;
        this.action = action;
    }

    public void sync() {
        action.run();
    }
}
