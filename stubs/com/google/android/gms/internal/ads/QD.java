// Stand-in for the ads SDK's internal class QD: an analytics event time.
package com.google.android.gms.internal.ads;

public final class QD {
    public final long a;

    public QD(long realtimeMs) {
        this.a = realtimeMs;
    }
}
