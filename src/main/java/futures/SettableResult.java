/*
 * A one-shot result holder. set, setException and cancel all go through complete, which stores the
 * first outcome under the lock, wakes blocked get callers and runs queued listeners. addListener
 * queues a listener until completion and dispatches it at once afterwards. get blocks until value
 * is non-null and turns the stored outcome back into a return value or an exception.
 */
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import listenable.PendingResult;

/** A PendingResult completed by hand, once: by a value, a failure or a cancellation. */
public final class SettableResult implements PendingResult {

    /**
     * Stands in for a null result, because a null value field means the result is still pending.
     */
    private static final Object NULL = new Object();

    /** Null while pending; afterwards the value, a CancelledValue or a Failure. */
    public volatile Object value;
    /**
     * Guarded by this; cleared on completion, so each listener runs once.
     */
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    public boolean setException(Throwable error) {
        return complete(new Failure(error));
    }

    public boolean cancel() {
        return complete(new CancelledValue());
    }

    /** Takes over the outcome of a finished result. */
    public boolean setFrom(PendingResult source) {
        // source.get() blocks until source finishes; a null result from it passes through set as a
        // null result.
        try {
            return set(source.get());
        } catch (ExecutionException e) {
            return setException(e.getCause());
        } catch (CancellationException e) {
            return cancel();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return setException(e);
        }
    }

    private boolean complete(Object outcome) {
        List<Runnable> toRun;
        synchronized (this) {
            // Only the first outcome counts; later calls return false and change nothing.
            if (value != null) {
                return false;
            }
            value = outcome;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Listeners run after the lock is released, so executors are never called while other
        // threads wait on this monitor.
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Each listener is wrapped so it runs on its own executor, whether it is queued or run
        // straight away.
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (value == null) {
                listeners.add(task);
                return;
            }
        }
        // Already complete: the listener is dispatched now, from the caller's thread.
        task.run();
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        // The loop guards against spurious wakeups, and wait releases the monitor so complete can
        // enter.
        while (value == null) {
            wait();
        }
        if (value instanceof CancelledValue) {
            throw new CancellationException();
        }
        if (value instanceof Failure) {
            throw new ExecutionException(((Failure) value).error);
        }
        return value == NULL ? null : value;
    }

    private static final class Failure {
        final Throwable error;

        Failure(Throwable error) {
            this.error = error;
        }
    }
}
