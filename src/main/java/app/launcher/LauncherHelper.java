package app.launcher;

import android.app.Activity;

/** Kept by the landing grid (kind 23): the screen the launch ended on. */
public final class LauncherHelper {

    public final Activity host;
    public final int kind;

    public LauncherHelper(Activity host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
