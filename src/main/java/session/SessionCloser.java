/*
 * Two mutable public fields; pending is null until a close runnable is stored in it.
 */
package session;

import store.SessionHandle;

/** Closes its session handle through a posted DispatchRunnable (kind 1), which it keeps as pending. */
public final class SessionCloser {

    public SessionHandle handle;
    public Runnable pending;

    public SessionCloser(SessionHandle handle) {
        this.handle = handle;
    }
}
