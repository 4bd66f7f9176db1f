/*
 * close brackets resource.close with the state flags, so other threads can tell a closing handle
 * from a released one.
 */
package store;

import java.io.Closeable;
import java.io.IOException;

import playback.PlaybackState;

/** An open session resource together with the state of its closing. */
public final class SessionHandle {

    public final PlaybackState state = new PlaybackState();
    private final Closeable resource;

    public SessionHandle(Closeable resource) {
        this.resource = resource;
    }

    /**
     * An IOException from the resource is swallowed; the finally block marks the handle released
     * whether the close succeeded or threw.
     */
    public void close() {
        state.closing = true;
        try {
            resource.close();
        } catch (IOException ignored) {
            // the resource is given up either way
        } finally {
            // closing is cleared before released is set, so a reader can briefly see both flags
            // false.
            state.closing = false;
            state.released = true;
        }
    }
}
