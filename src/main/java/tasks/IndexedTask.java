/*
 * Lets a session's task be posted as a Runnable; the task runs on whichever thread runs this.
 */
package tasks;

import session.Session;

/** Runs one action chosen by kind on its target. Kind 29: the session's task. */
public final class IndexedTask implements Runnable {

    public final int kind;
    public final Object target;

    public IndexedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            // Every kind lands here, so target must be a Session or the cast throws.
            default:
                ((Session) target).task.run();
        }
    }
}
