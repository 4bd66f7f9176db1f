/*
 * Immutable value; WorkEntryDao stores the two flags as 1 or 0 and reads any nonzero value back as
 * true.
 */
package store;

/** A stored piece of work: its id and the constraints it waits for. */
public final class WorkEntry {

    public final String id;
    public final boolean requiresNetwork;
    public final boolean requiresCharging;

    public WorkEntry(String id, boolean requiresNetwork, boolean requiresCharging) {
        this.id = id;
        this.requiresNetwork = requiresNetwork;
        this.requiresCharging = requiresCharging;
    }
}
