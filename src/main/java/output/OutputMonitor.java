/*
 * Pairs a fixed IndexedBridge with a mutable elapsedSinceReport counter, which starts at 0.
 */
package output;

import bridge.IndexedBridge;

/** Counts output time since the last report; DispatchRunnable kind 18 flags its bridge target. */
public final class OutputMonitor {

    public final IndexedBridge bridge;
    public long elapsedSinceReport;

    public OutputMonitor(IndexedBridge bridge) {
        this.bridge = bridge;
    }
}
