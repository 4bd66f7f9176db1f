/*
 * Posting happens in the constructor, so there is no separate start call, and cancel does nothing
 * once the runnable has run.
 */
package adapters;

import android.os.Handler;
import android.os.Looper;

/** A runnable posted to the main thread that can still be called off until it has run. */
public final class PendingCall {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runnable;

    public PendingCall(Runnable runnable) {
        this.runnable = runnable;
        // Each instance owns its own main-looper handler, so cancel removes only this object's
        // post.
        handler.post(runnable);
    }

    public void cancel() {
        handler.removeCallbacks(runnable);
    }
}
