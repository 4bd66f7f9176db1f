/*
 * Only kind 1 does anything; other kinds leave run empty. target is cast only in that branch, so
 * for kind 1 it must be an AddSingleURLActivity.
 */
package app.controller;

import android.content.Intent;

import valmevia.player.activity.AddSingleURLActivity;
import valmevia.player.activity.ui.SingleStreamActivity;

/** Kind 1: after a single stream was saved, AddSingleURLActivity goes on to the single streams and closes. */
public final class DelayedAction implements Runnable {

    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            AddSingleURLActivity activity = (AddSingleURLActivity) target;
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing SingleStreamActivity in the task has the
            // activities above it removed instead of a second copy being stacked.
            activity.startActivity(new Intent(activity, SingleStreamActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
        }
    }
}
