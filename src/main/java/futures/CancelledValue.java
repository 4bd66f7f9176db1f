package futures;

/** The value a SettableResult holds once it was cancelled. */
public final class CancelledValue {
}
