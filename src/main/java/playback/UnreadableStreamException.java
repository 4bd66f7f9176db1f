/*
 * Signals stream content that cannot be read, as an IOException carrying a message and its cause.
 */
package playback;

import java.io.IOException;

public class UnreadableStreamException extends IOException {
    public UnreadableStreamException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
    }
}
