/*
 * Updates the speed meter of a NetworkSpeedActivity reached through owner.host. Kind 0 animates
 * the pointer from NetworkSpeedActivity.lastDegree to currentDegree over 500 ms and shows the
 * download speed. Any other kind sets the pointer straight to currentDegree and shows the total
 * speed.
 */
package app.controller;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import java.util.Objects;

import valmevia.player.activity.NetworkSpeedActivity;

public final class SpeedUpdateTask implements Runnable {

    public final int kind;
    public final ResultCallback owner;
    /**
     * This is the value passed to NetworkSpeedActivity.formatSpeed for the label; the pointer
     * angle comes from the static degree fields, not from this value.
     */
    public final double speed;

    public SpeedUpdateTask(ResultCallback owner, double speed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.speed = speed;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ResultCallback resultCallback = this.owner;
                // A null owner fails here, before any view is touched.
                Objects.requireNonNull(resultCallback);
                // Rotates from lastDegree to currentDegree about the view's centre. The static
                // fields have to be set before this task runs.
                Animation rotateAnimation = new RotateAnimation(NetworkSpeedActivity.lastDegree, NetworkSpeedActivity.currentDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // Linear interpolation turns the pointer at a steady rate for the full 500 ms.
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(500L);
                ((NetworkSpeedActivity) resultCallback.host).pointerView.startAnimation(rotateAnimation);
                ((NetworkSpeedActivity) resultCallback.host).downloadSpeedView.setText("Download Speed: " + NetworkSpeedActivity.formatSpeed(this.speed));
                return;
            default:
                NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) this.owner.host;
                // setRotation changes the view's own rotation property, while kind 0 only plays an
                // animation and leaves that property as it was.
                networkSpeedActivity.pointerView.setRotation(NetworkSpeedActivity.currentDegree);
                networkSpeedActivity.totalSpeedView.setText("Total Speed: " + NetworkSpeedActivity.formatSpeed(this.speed));
                return;
        }
    }
}
