/*
 * Mutable counters of a pool's activity plus a flags object, all public and updated in place by
 * callers.
 */
package extractor;

import com.google.android.gms.internal.ads.Uq;

/** Counts of a pool collection, and the flags of what changed since the last add. */
public final class PoolCounters {
    public int missing;
    public int created;
    public int removed;
    public int added;
    public int emptyReads;
    public final Uq flags = new Uq();
}
