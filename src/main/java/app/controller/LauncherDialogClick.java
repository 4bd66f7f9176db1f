/*
 * Dialog button listener for LauncherActivity: mode 0 calls retry and any other mode finishes the
 * activity, whatever button index is passed.
 */
package app.controller;

import android.content.DialogInterface;

import valmevia.player.activity.LauncherActivity;

public final class LauncherDialogClick implements DialogInterface.OnClickListener {

    /**
     * Fixed at construction, so different buttons can share this class with different modes.
     */
    public final int mode;
    public final LauncherActivity activity;

    public LauncherDialogClick(LauncherActivity launcherActivity, int mode) {
        this.mode = mode;
        this.activity = launcherActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LauncherActivity launcherActivity = this.activity;
        switch (this.mode) {
            case 0:
                launcherActivity.retry();
                return;
            default:
                launcherActivity.finish();
                return;
        }
    }
}
