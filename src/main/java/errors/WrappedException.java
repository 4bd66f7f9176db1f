/*
 * Lets a checked cause travel through code that only throws unchecked exceptions; catchers read
 * code and getCause() to learn which step failed.
 */
package errors;

/** An unchecked wrapper for a checked failure; code tells which step failed (2: serialising). */
public final class WrappedException extends RuntimeException {

    public final int code;

    public WrappedException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
