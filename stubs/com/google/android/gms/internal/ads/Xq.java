// Stand-in for the ads SDK's internal class Xq: a pooled entry made by a, stamped with d.
package com.google.android.gms.internal.ads;

public final class Xq {
    public final Zq a;
    public long d;

    public Xq(Zq creator) {
        this.a = creator;
    }
}
