/*
 * replaceSpecs swaps in a new list and at once reports the ids that fail Trackers;
 * areConstraintsMet later rechecks one id against that stored list, so each answer reflects
 * Trackers at the moment of the call.
 */
package tracking;

import java.util.ArrayList;
import java.util.List;

import constraints.Trackers;

import store.WorkEntry;

/** Judges the constraints of the work it is given and tells its callback which are unmet. */
public final class ConstraintsTracker {

    public interface Callback {
        void onConstraintsNotMet(List<String> workIds);
    }

    private final Trackers trackers;
    private final Callback callback;
    private final List<WorkEntry> specs = new ArrayList<>();

    public ConstraintsTracker(Trackers trackers, Callback callback) {
        this.trackers = trackers;
        this.callback = callback;
    }

    public void replaceSpecs(List<WorkEntry> entries) {
        // The stored list is a copy of entries, so later changes to the caller's list do not reach
        // it.
        specs.clear();
        specs.addAll(entries);
        List<String> unmet = new ArrayList<>();
        for (WorkEntry entry : entries) {
            if (!trackers.satisfies(entry)) {
                unmet.add(entry.id);
            }
        }
        // The callback is called once with all failing ids, and skipped when every entry passes;
        // an empty entries list only clears the specs.
        if (!unmet.isEmpty()) {
            callback.onConstraintsNotMet(unmet);
        }
    }

    /**
     * An id that is not among the stored specs counts as met; with duplicate ids, a single failing
     * entry makes the answer false.
     */
    public boolean areConstraintsMet(String workId) {
        for (WorkEntry entry : specs) {
            if (entry.id.equals(workId) && !trackers.satisfies(entry)) {
                return false;
            }
        }
        return true;
    }
}
