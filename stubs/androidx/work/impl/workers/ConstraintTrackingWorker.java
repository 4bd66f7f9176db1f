// Stand-in for the work library's ConstraintTrackingWorker: runs the worker named in its input once its constraints hold.
package androidx.work.impl.workers;

import android.content.Context;

import app.player.ui.DispatchRunnable;

import futures.SettableResult;

import java.util.List;

import listenable.PendingResult;

import tracking.ConstraintsTracker;

import workers.BaseWorker;

public class ConstraintTrackingWorker extends BaseWorker implements ConstraintsTracker.Callback {

    public final BaseWorker.Params C;
    public final Object D = new Object();
    public volatile boolean E;
    public final SettableResult F = new SettableResult();
    public volatile BaseWorker G;

    public ConstraintTrackingWorker(Context context, BaseWorker.Params params) {
        super(context, params);
        this.C = params;
    }

    @Override
    public PendingResult startWork() {
        getBackgroundExecutor().execute(new DispatchRunnable(13, this));
        return F;
    }

    @Override
    public void onConstraintsNotMet(List<String> workIds) {
        synchronized (D) {
            E = true;
        }
    }
}
