/*
 * Handles the two buttons of a NetworkSpeedActivity. Kind 0 closes the screen. Any other kind
 * swaps the start panel for the progress panel and, half a second later, posts a DispatchRunnable
 * with code 29 for the activity.
 */
package app.controller;

import android.os.Handler;
import android.view.View;

import app.player.ui.DispatchRunnable;

import valmevia.player.R;
import valmevia.player.activity.NetworkSpeedActivity;

public final class NetworkSpeedClickListener implements View.OnClickListener {

    public final int kind;
    public final NetworkSpeedActivity activity;

    public NetworkSpeedClickListener(NetworkSpeedActivity networkSpeedActivity, int kind) {
        this.kind = kind;
        this.activity = networkSpeedActivity;
    }

    @Override
    public final void onClick(View view) {
        NetworkSpeedActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            default:
                // The panels are swapped at once, so the progress view is visible during the 500
                // ms wait before the runnable runs.
                activity.findViewById(R.id.speed_start_container).setVisibility(View.GONE);
                activity.findViewById(R.id.speed_progress_container).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DispatchRunnable(29, activity), 500L);
                return;
        }
    }
}
