package app.controller;

import android.content.Intent;

import valmevia.player.activity.LauncherActivity;
import valmevia.player.activity.ui.LocalStorageActivity;
import valmevia.player.activity.ui.PlaylistActivity;
import valmevia.player.activity.ui.SingleStreamActivity;
import valmevia.player.util.PlayerPrefs;

/**
 * Launcher navigation chosen by mode. 0 opens SingleStreamActivity, 1 opens LocalStorageActivity
 * and 2 opens PlaylistActivity. 3 calls proceed, and anything else opens the main screen.
 */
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
                Intent intent = new Intent(launcherActivity, SingleStreamActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. The launcher finishes after starting
                // the target, so Back does not lead to it.
                intent.setFlags(67108864);
                launcherActivity.startActivity(intent);
                launcherActivity.finish();
                return;
            case 1:
                Intent intent2 = new Intent(launcherActivity, LocalStorageActivity.class);
                intent2.setFlags(67108864);
                launcherActivity.startActivity(intent2);
                launcherActivity.finish();
                return;
            case 2:
                Intent intent3 = new Intent(launcherActivity, PlaylistActivity.class);
                intent3.setFlags(67108864);
                launcherActivity.startActivity(intent3);
                launcherActivity.finish();
                return;
            case 3:
                LauncherActivity.proceed(launcherActivity);
                return;
            default:
                PlayerPrefs.openMain(launcherActivity);
                return;
        }
    }
}
