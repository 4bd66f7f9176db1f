// Stand-in for the ads SDK's internal class nl: a rendered-first-frame analytics event (time, output, render time).
package com.google.android.gms.internal.ads;

public final class nl {
    public final QD a;
    public final Object b;
    public final long c;

    public nl(QD eventTime, Object output, long renderTimeMs) {
        this.a = eventTime;
        this.b = output;
        this.c = renderTimeMs;
    }
}
