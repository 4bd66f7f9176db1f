/*
 * Decides the first step after start-up. onCreate prepares the window and calls retry, which
 * either posts the continuation on the main looper or shows an offline dialog whose buttons and
 * keys lead back into this activity. proceed is the static exit to SelectPlayerActivity.
 */
package valmevia.player.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.controller.LauncherDialogClick;
import app.controller.LauncherKeyListener;
import app.controller.ResultCallback;
import app.player.ui.DispatchRunnable;
import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;
import valmevia.player.util.PlayerPrefs;

/**
 * The app's start. The launch step is the network check: online, DispatchRunnable 26 continues
 * by the saved login (PlayerPrefs.continueLaunch); offline, a dialog offers Retry and Close.
 */
public class LauncherActivity extends AppCompatActivity {

    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        PlayerPrefs.setupWindow(this);
        PlayerPrefs.hideSystemBars(this);
        retry();
    }

    /** Runs the launch step (again). */
    public final void retry() {
        // Dismissed first, so pressing Retry while still offline replaces the old dialog instead
        // of stacking another one on top.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (PlayerPrefs.isOnline(this)) {
            // post runs the dispatch on a later pass of the main loop, after onCreate or the click
            // handler has returned.
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(26, new ResultCallback(26, this)));
            return;
        }
        // Not cancelable: Back and outside touches leave it open, so only Retry (kind 0), Close
        // (kind 1) or the key listener act on it.
        dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.no_internet_connection)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, new LauncherDialogClick(this, 0))
                .setNegativeButton(R.string.close, new LauncherDialogClick(this, 1))
                .setOnKeyListener(new LauncherKeyListener(this, true))
                .show();
    }

    /** A new user goes on to the landing grid. */
    public static void proceed(LauncherActivity activity) {
        Intent intent = new Intent(activity, SelectPlayerActivity.class);
        // CLEAR_TOP removes activities above an existing SelectPlayerActivity in the task, and
        // finish drops this screen, so Back does not land on the launcher again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
