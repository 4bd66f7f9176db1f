package workers;

/** A worker's outcome: the work is to be run again later. */
public final class RetryResult {
}
