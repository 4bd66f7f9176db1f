/*
 * complete forwards the value to the future's set and returns whatever boolean set reports.
 */
package subscriptions;

import futures.SettableResult;

/** Completes its future with a value. */
public final class Completer {

    public final SettableResult future;

    public Completer(SettableResult future) {
        this.future = future;
    }

    public boolean complete(Object value) {
        return future.set(value);
    }
}
