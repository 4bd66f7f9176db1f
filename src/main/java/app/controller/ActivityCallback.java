/*
 * Kind 1 only sets isPlaybackReady on the activity; any other kind runs StepRunnable kind 2.
 */
package app.controller;

import valmevia.player.activity.SeriesActivity;

/** kind 1: a network came up, so SeriesActivity can play; 4: the ad step is over, the category loads. */
public final class ActivityCallback implements Runnable {

    public final SeriesActivity activity;
    public final int kind;

    public ActivityCallback(SeriesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            activity.isPlaybackReady = true;
        } else {
            // The step is run directly rather than posted, so it happens on whichever thread calls
            // run.
            new StepRunnable(activity, 2).run();
        }
    }
}
