// Stand-in for the media renderer's playback error.
package t0;

public final class j extends Exception {
    public j(String message, Throwable cause) {
        super(message, cause);
    }
}
