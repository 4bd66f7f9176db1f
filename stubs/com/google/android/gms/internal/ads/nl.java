// Stand-in for the ads SDK's internal class nl: a rendered-first-frame analytics event; only its output b is kept.
package com.google.android.gms.internal.ads;

public final class nl {
    public final Object b;

    public nl(QD eventTime, Object output, long renderTimeMs) {
        this.b = output;
    }
}
