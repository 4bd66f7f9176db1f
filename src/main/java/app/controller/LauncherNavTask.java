/*
 * Runnable that moves the launcher to its next screen according to mode. Modes 0 to 2 start
 * SingleStreamActivity, LocalStorageActivity or PlaylistActivity with FLAG_ACTIVITY_CLEAR_TOP and
 * then finish the launcher. Mode 3 hands over to LauncherActivity.proceed, and any other value to
 * PlayerPrefs.openMain.
 */
package app.controller;

import android.content.Intent;

import valmevia.player.activity.LauncherActivity;
import valmevia.player.activity.ui.LocalStorageActivity;
import valmevia.player.activity.ui.PlaylistActivity;
import valmevia.player.activity.ui.SingleStreamActivity;
import valmevia.player.util.PlayerPrefs;

public final class LauncherNavTask implements Runnable {

    public final int mode;
    public final LauncherActivity activity;

    public LauncherNavTask(LauncherActivity launcherActivity, int mode) {
        this.mode = mode;
        this.activity = launcherActivity;
    }

    @Override
    public final void run() {
        LauncherActivity launcherActivity = this.activity;
        switch (this.mode) {
            case 0:
                Intent singleStreamIntent = new Intent(launcherActivity, SingleStreamActivity.class);
                // The launcher finishes after starting the target, so Back does not lead to it.
                singleStreamIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launcherActivity.startActivity(singleStreamIntent);
                launcherActivity.finish();
                return;
            case 1:
                Intent localStorageIntent = new Intent(launcherActivity, LocalStorageActivity.class);
                localStorageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launcherActivity.startActivity(localStorageIntent);
                launcherActivity.finish();
                return;
            case 2:
                Intent playlistIntent = new Intent(launcherActivity, PlaylistActivity.class);
                playlistIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launcherActivity.startActivity(playlistIntent);
                launcherActivity.finish();
                return;
            case 3:
                // Unlike modes 0 to 2, the launcher is not finished here; what happens next is
                // left to proceed.
                LauncherActivity.proceed(launcherActivity);
                return;
            default:
                // The default branch covers every mode above 3 as well as negative values.
                PlayerPrefs.openMain(launcherActivity);
                return;
        }
    }
}
