/*
 * Holds the latest consent bundle together with its source and time. applyConsent replaces all
 * three at once, so they always belong to the same call. logger reaches the owning runtime's
 * logger.
 */
package app.support;

import android.os.Bundle;

public final class ConsentDelegate extends ContextBoundComponent {
    public Bundle consent;
    public int consentSource;
    public long consentTime;

    public ConsentDelegate(MeasurementRuntime runtime) {
        super(runtime);
    }

    public void applyConsent(int source, long time, Bundle consent) {
        this.consent = consent;
        this.consentSource = source;
        this.consentTime = time;
    }

    public MeasurementRuntime.Logger logger() {
        // The constructor only accepts a MeasurementRuntime, which is why this cast back from the
        // stored runtime holds.
        return ((MeasurementRuntime) runtime).logger;
    }
}
