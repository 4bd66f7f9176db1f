package playback;

import java.io.IOException;

public class UnreadableStreamException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public UnreadableStreamException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }
}
