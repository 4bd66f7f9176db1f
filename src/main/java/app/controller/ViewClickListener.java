/*
 * Runs one of SeriesActivity's button actions, chosen by kind at construction.
 */
package app.controller;

import android.view.View;

import valmevia.player.activity.SeriesActivity;

/** SeriesActivity's buttons: kind 0 closes it, 1 scrolls the grid to the top, 2 to the bottom. */
public final class ViewClickListener implements View.OnClickListener {

    public final SeriesActivity activity;
    public final int kind;

    public ViewClickListener(SeriesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.episodeList.smoothScrollToPosition(0);
                return;
            default:
                // Math.max keeps the target at 0 for an empty list, where size() - 1 would be -1.
                // With 45 episodes it scrolls to position 44.
                activity.episodeList.smoothScrollToPosition(Math.max(0, activity.episodes.size() - 1));
        }
    }
}
