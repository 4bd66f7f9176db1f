/*
 * Runs one action, chosen by kind, on an untyped target with an untyped argument. Every kind
 * currently goes to the default branch, which expects a ConstraintTrackingWorker target and a
 * PendingResult argument.
 */
package dispatch;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import futures.SettableResult;

import listenable.PendingResult;

import workers.RetryResult;

/** Runs one action chosen by kind on its target. Kind 27: hands a delegate's finished result to its worker. */
public final class IndexedRunnable implements Runnable {

    public final Object target;
    public final int kind;
    public final Object arg;

    public IndexedRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                // Constraints that became unmet while the delegate ran turn its result into a retry.
                synchronized (worker.D) {
                    SettableResult future = worker.F;
                    if (worker.E) {
                        // When E is set, the worker's future receives a RetryResult and arg is
                        // ignored.
                        future.set(new RetryResult());
                    } else {
                        // arg must be a PendingResult; anything else fails with ClassCastException
                        // while the lock is held.
                        future.setFrom((PendingResult) arg);
                    }
                }
        }
    }
}
