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
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Only key-down (action 0) is acted on. Any other action returns false and is left
        // unhandled here.
        if (keyEvent.getAction() != 0) {
            return false;
        }
        // Back closes; centre or enter retries when allowed, otherwise closes. Every key press is consumed.
        if (i == 4) {
            this.activity.finish();
            return true;
        } else if (i != 23 && i != 66) {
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
