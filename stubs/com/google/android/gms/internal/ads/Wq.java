// Stand-in for the ads SDK's internal class Wq: pool collection config (name E, pools F, entries G, ttl H s, eviction L).
package com.google.android.gms.internal.ads;

public final class Wq {
    public final String E;
    public final int F;
    public final int G;
    public final int H;
    public final int L;

    public Wq(String name, int maxPools, int maxEntries, int ttlSeconds, int eviction) {
        this.E = name;
        this.F = maxPools;
        this.G = maxEntries;
        this.H = ttlSeconds;
        this.L = eviction;
    }
}
