/*
 * Holds one log tag, used by BaseWorker.Factory when it logs a worker it can't create.
 */
package worktags;

/** Log tags of the work manager. */
public final class WorkTags {

    public static final String TAG = "ConstraintTrkngWrkr";
}
