/*
 * Wraps a Runnable so it can run later. run invokes it on the caller's thread each time, with no
 * guard against repeated calls.
 */
package deferred;

/** A call put off until DispatchRunnable kind 14 runs it. */
public final class DeferredCall {

    public final Runnable call;

    public DeferredCall(Runnable call) {
        this.call = call;
    }

    public static void run(DeferredCall deferred) {
        deferred.call.run();
    }
}
