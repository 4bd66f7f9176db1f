package app.controller;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import valmevia.player.activity.NetworkSpeedActivity;

/**
 * Updates the speed needle and label on the NetworkSpeedActivity held by owner. Kind 0 animates
 * and sets the download label. Any other kind jumps the needle and sets the total label.
 */
public final class SpeedUpdateTask implements Runnable {

    public final int kind;
    public final ResultCallback owner;
    public final double speed;

    public SpeedUpdateTask(ResultCallback resultCallback, double d, int i) {
        this.kind = i;
        this.owner = resultCallback;
        this.speed = d;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ResultCallback resultCallback = this.owner;
                // getClass() makes a null owner fail here, before any view is touched.
                resultCallback.getClass();
                // Rotates from lastDegree to currentDegree about the view's centre, with type 1 =
                // RELATIVE_TO_SELF at 0.5. The static fields have to be set before this task runs.
                Animation rotateAnimation = new RotateAnimation(NetworkSpeedActivity.lastDegree, NetworkSpeedActivity.currentDegree, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                // 500 ms matches the delay used by NetworkSpeedClickListener.
                rotateAnimation.setDuration(500L);
                ((NetworkSpeedActivity) resultCallback.host).pointerView.startAnimation(rotateAnimation);
                ((NetworkSpeedActivity) resultCallback.host).downloadSpeedView.setText("Download Speed: " + NetworkSpeedActivity.formatSpeed(this.speed));
                return;
            default:
                NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) this.owner.host;
                // No animation here. The needle snaps to currentDegree, for example to show the
                // final reading.
                networkSpeedActivity.pointerView.setRotation(NetworkSpeedActivity.currentDegree);
                networkSpeedActivity.totalSpeedView.setText("Total Speed: " + NetworkSpeedActivity.formatSpeed(this.speed));
                return;
        }
    }
}
