// Stand-in for the ads SDK's internal class QD: an analytics event time; the time is not kept.
package com.google.android.gms.internal.ads;

public final class QD {
    public QD(long realtimeMs) {
    }
}
