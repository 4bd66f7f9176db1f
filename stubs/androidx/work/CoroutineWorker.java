// Stand-in for the work library's CoroutineWorker: a(w) cancels its job once its future is cancelled.
package androidx.work;

import futures.CancelledValue;
import futures.SettableResult;

public class CoroutineWorker {

    public final SettableResult future = new SettableResult();
    public volatile boolean jobCancelled;

    public static void a(CoroutineWorker worker) {
        if (worker.future.value instanceof CancelledValue) {
            worker.jobCancelled = true;
        }
    }
}
