// Stand-in for the ads SDK's internal class t2_2: a cue with its start b and end c.
package com.google.android.gms.internal.ads;

public final class t2_2 {
    public final hi a;
    public final long b;
    public final long c;

    public t2_2(hi cue, long startUs, long endUs) {
        this.a = cue;
        this.b = startUs;
        this.c = endUs;
    }
}
