/*
 * Offers one shared logger at INFO level through get(). Each method writes to android Log only
 * when level is at or below that method's priority.
 */
package workers;

import android.util.Log;

/** The work manager's logger: writes messages at or above its level. */
public final class WorkLogger {

    private static final WorkLogger INSTANCE = new WorkLogger(Log.INFO);

    public final int level;

    public WorkLogger(int level) {
        this.level = level;
    }

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        // For the shared INFO instance, DEBUG (3) is below INFO (4), so debug writes nothing;
        // error (6) always passes.
        if (level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void error(String tag, String message) {
        if (level <= Log.ERROR) {
            Log.e(tag, message);
        }
    }
}
