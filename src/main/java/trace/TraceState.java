/*
 * Read once from the device at class initialization, then constant.
 */
package trace;

import android.os.Build;

/** The platform level the trace sections run on. */
public final class TraceState {

    public static final int level = Build.VERSION.SDK_INT;
}
