/*
 * Builds a yes/no confirmation dialog whenever the app is about to be left.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;

import valmevia.player.R;

/** Asks before leaving the app: yes closes it, no stays. */
public final class ExitHelper {

    private ExitHelper() {
    }

    /**
     * finishAffinity closes this activity and every activity below it in the same task. The
     * negative button only dismisses the dialog.
     */
    public static void confirmExit(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_confirm)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
