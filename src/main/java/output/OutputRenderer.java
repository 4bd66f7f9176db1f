package output;

/** A renderer with an output report waiting to be made. */
public final class OutputRenderer {

    /**
     * volatile, so a write on one thread is seen by readers on other threads.
     */
    public volatile boolean pendingFlag;
}
