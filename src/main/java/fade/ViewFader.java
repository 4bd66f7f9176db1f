/*
 * Shows and hides a view as the player state changes. animateTo runs a 300 ms alpha fade and,
 * while playback is on, arms a delayed hide. onStateChange tracks playing and either shows the
 * view or restarts that timer.
 */
package fade;

import android.view.View;

import ytapi.PlayerHandle;
import ytlistener.PlayerListenerAdapter;

/** Fades the player controls in and out; while playing, shown controls fade out after 3 s. */
public final class ViewFader extends PlayerListenerAdapter {
    public final View target;
    public boolean visible = true;
    private boolean playing;
    /**
     * Posted on target, so it runs on the view's thread; removing it before every post keeps at
     * most one hide pending.
     */
    private final Runnable hide = () -> animateTo(0f);

    public ViewFader(View target) {
        this.target = target;
    }

    public void animateTo(float alpha) {
        visible = alpha != 0f;
        // The pending hide and any running fade are cancelled first, so an older request never
        // undoes a newer one.
        target.removeCallbacks(hide);
        target.animate().cancel();
        target.animate().alpha(alpha).setDuration(300L).start();
        if (visible && playing) {
            target.postDelayed(hide, 3000L);
        }
    }

    @Override
    public void onStateChange(PlayerHandle player, int state) {
        playing = state == PlayerHandle.PLAYING;
        // Not playing: the view is shown fully, and because playing is already false no hide is
        // scheduled. Playing while hidden: the view stays hidden.
        if (!playing) {
            animateTo(1f);
        } else if (visible) {
            target.removeCallbacks(hide);
            target.postDelayed(hide, 3000L);
        }
    }
}
