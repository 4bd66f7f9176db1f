/*
 * A Runnable whose kind, fixed at construction, picks one of four jobs, and each job reads the
 * untyped target, payload and time fields in its own way. Kind 0 applies consent from a Bundle.
 * Kind 1 records a screen and queues a dispatch task. Kind 2 is what the Kb constructor builds.
 * Any other kind passes target as a String, together with time, to the payload's C field.
 */
package app.support;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.Jy;
import com.google.android.gms.internal.ads.Kb;
import com.google.android.gms.internal.ads.QD;
import com.google.android.gms.internal.ads.WD;
import com.google.android.gms.internal.ads.Xl;
import com.google.android.gms.internal.ads.jD;
import com.google.android.gms.internal.ads.mD;
import com.google.android.gms.internal.ads.nl;
import com.google.android.gms.internal.ads.z3_2;

import common.Helpers;
import tasks.DispatchTask;

public final class DeferredTask implements Runnable {
    public final int kind;
    
    public Object target;
    public Object payload;
    public long time;
    
    public DeferredTask (Object payload, Object target, long time, int kind) {
        this.kind = kind;
	    this.target = target;
	    this.time = time;
	    this.payload = payload;
    }

    /**
     * Sets kind 0 but leaves target and payload null and time 0. These fields must be assigned
     * before run, or run fails on the null target.
     */
    public DeferredTask () {
	    this.kind = 0;
    }

    public DeferredTask (Kb listener, Object payload, long time) {
        this.kind = 2;
        this.target = listener;
        this.payload = payload;
        this.time = time;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ConsentDelegate delegate = (ConsentDelegate) target;
                // Applies the Bundle's consent only when the Google app id is empty; otherwise the
                // consent is dropped and only a debug line is written.
                if (TextUtils.isEmpty(((MeasurementRuntime) delegate.runtime).getAppIdentity().getGoogleAppId())) {
                    delegate.applyConsent( 0, time, (Bundle) payload);
                } else {
                    delegate.logger().debug.log("Using developer consent only; google app id found");
                }
                break;
            case 1:
                ScreenTracker controller = ((ScreenTracker) payload);
	            controller.recordScreen((ScreenInfo) target, false, time);
	            // Clears pendingScreen right after recording, before the kind-25 DispatchTask is
	            // queued on the runtime's service bridge.
	            controller.pendingScreen = null;
	            ServiceBridge taskManager = Helpers.serviceBridgeOf((MeasurementRuntime) controller.runtime);
	    	    taskManager.enqueue( new DispatchTask( 25, taskManager, null, false));
                break;
            case 2:
                Kb listener = (Kb) target;
                Object output = payload;
                long when = time;

                mD player = ((jD) listener.E).C;
                WD analytics = player.S;
                QD eventTime = analytics.l();
                analytics.i(eventTime, 26, new nl(eventTime, output, when));
                if (player.h0 == output) {
                    Xl events = player.N;
                    events.i(26, new Jy(26));
                    events.h();
                }
                break;
            default:
                // The payload must be a z3_2 and the target a String, or the casts throw
                // ClassCastException.
                z3_2 barrier = (z3_2) payload;
                barrier.C.a((String) target, time);
                barrier.C.b(barrier.toString());
        }
    }
}
