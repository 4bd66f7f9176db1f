/*
 * Volatile flags that SessionHandle.close sets, visible across threads without locking.
 */
package playback;

/** Where a session handle is in its closing: closing while it closes, released once closed. */
public final class PlaybackState {

    public volatile boolean closing;
    public volatile boolean released;
}
