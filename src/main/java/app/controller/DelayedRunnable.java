/*
 * Assigns the activity's sharedPref from AppSettings before starting PlaylistLoadTask kind 5, so
 * the preferences are set before the load begins. The load's results go to PlaylistLoadCallback
 * kind 1.
 */
package app.controller;

import app.settings.AppSettings;
import tasks.PlaylistLoadTask;
import valmevia.player.activity.FilterPlaylistActivity;

/** The first step of FilterPlaylistActivity: its preferences, then the playlist's movie groups. */
public final class DelayedRunnable implements Runnable {

    public final FilterPlaylistActivity activity;
    public final int kind;

    public DelayedRunnable(FilterPlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.sharedPref = new AppSettings(activity, 0).prefs;
        new PlaylistLoadTask(activity, 5, new PlaylistLoadCallback(activity, 1)).execute();
    }
}
