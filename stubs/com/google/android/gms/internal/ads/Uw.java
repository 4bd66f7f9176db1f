// Stand-in for the ads SDK's internal class Uw: an AES-GCM key; only its output prefix c is kept.
package com.google.android.gms.internal.ads;

public final class Uw {
    public final pA c;

    public Uw(Ww parameters, es material, pA outputPrefix, Integer id) {
        this.c = outputPrefix;
    }
}
