// Stand-in for the ads SDK's internal class WD: player analytics; i() sends an event to its listeners at once.
package com.google.android.gms.internal.ads;

import android.os.SystemClock;

public final class WD {
    public final Xl a = new Xl();

    public QD l() {
        return new QD(SystemClock.elapsedRealtime());
    }

    public void i(QD eventTime, int flag, Object event) {
        a.i(flag, event);
        a.h();
    }
}
