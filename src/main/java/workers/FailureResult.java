package workers;

/** A worker's outcome: the work failed and is not run again. */
public final class FailureResult {
}
