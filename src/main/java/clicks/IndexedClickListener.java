/*
 * Toggles YouTube playback from the controls' button. The tracker's state decides between pause
 * and play, then the button icon is set from the tracker's state as it is read after the call.
 * target must be a YouTubeControlsView and view an ImageView.
 */
package clicks;

import android.view.View;
import android.widget.ImageView;

import app.player.ui.YouTubeControlsView;

import ytapi.PlayerHandle;

/** Kind 20: the YouTube controls' action button plays or pauses by the tracked state and shows the next action. */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final View view;

    public IndexedClickListener(Object target, int kind, View view) {
        this.target = target;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        YouTubeControlsView controls = (YouTubeControlsView) target;
        // Only the PLAYING state leads to pause; every other state, including paused or ended,
        // leads to play.
        if (controls.tracker.state == PlayerHandle.PLAYING) {
            controls.controller.pause();
        } else {
            controls.controller.play();
        }
        ((ImageView) view).setImageResource(controls.tracker.state == PlayerHandle.PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
