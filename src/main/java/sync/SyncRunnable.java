/*
 * Adapts a SyncController to Runnable, so its sync can be posted like any other task.
 */
package sync;

/** Runs one action chosen by kind on its controller. Kind 2: the sync. */
public final class SyncRunnable implements Runnable {

    public final int kind;
    public final SyncController controller;

    public SyncRunnable(int kind, SyncController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (kind) {
            // There is no other case, so every kind value, not only 2, calls sync.
            default:
                controller.sync();
        }
    }
}
