// Stand-in for the ads SDK's internal class Sf: forwards a result on executor e to callback d.
package com.google.android.gms.internal.ads;

public final class Sf {
    public final zd.Background e;
    public final Cd d;

    public Sf(zd.Background executor, Cd callback) {
        this.e = executor;
        this.d = callback;
    }
}
