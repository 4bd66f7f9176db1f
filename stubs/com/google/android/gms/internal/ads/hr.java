// Stand-in for the ads SDK's internal class hr: a pool's times and counters.
package com.google.android.gms.internal.ads;

public final class hr {
    public final long a = System.currentTimeMillis();
    public final gr b = new gr();
    public long c = a;
    public int d;
    public int e;
    public int f;
}
