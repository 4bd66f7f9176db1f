// Stand-in for the ads SDK's internal class Uw: an AES-GCM key.
package com.google.android.gms.internal.ads;

public final class Uw {
    public final Ww a;
    public final es b;
    public final pA c;
    public final Integer d;

    public Uw(Ww parameters, es material, pA outputPrefix, Integer id) {
        this.a = parameters;
        this.b = material;
        this.c = outputPrefix;
        this.d = id;
    }
}
