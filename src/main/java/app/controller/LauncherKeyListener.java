package app.controller;

import android.content.DialogInterface;
import android.view.KeyEvent;

import valmevia.player.activity.LauncherActivity;

/**
 * Key handler for the launcher dialog. retryEnabled decides whether the confirm keys retry or
 * close.
 */
public final class LauncherKeyListener implements DialogInterface.OnKeyListener {

    public final LauncherActivity activity;
    public final boolean retryEnabled;

    public LauncherKeyListener(LauncherActivity launcherActivity, boolean retryEnabled) {
        this.activity = launcherActivity;
        this.retryEnabled = retryEnabled;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only key-down is acted on. Any other action returns false and is left
        // unhandled here.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Back closes; centre or enter retries when allowed, otherwise closes. Every key press is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.activity.finish();
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
            return true;
        } else {
            if (this.retryEnabled) {
                this.activity.retry();
                return true;
            }
            this.activity.finish();
            return true;
        }
    }
}
