/*
 * Stores a host activity and a kind value and has no behaviour of its own.
 */
package app.launcher;

import android.app.Activity;

public final class LauncherHelper {

    public final Activity host;
    public final int kind;

    public LauncherHelper(Activity host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
