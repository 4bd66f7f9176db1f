// Stand-in for the ads SDK's internal class vy: an AES-CMAC key.
package com.google.android.gms.internal.ads;

public final class vy {
    public final xy a;
    public final es b;
    public final pA c;
    public final Integer d;

    public vy(xy parameters, es material, pA outputPrefix, Integer id) {
        this.a = parameters;
        this.b = material;
        this.c = outputPrefix;
        this.d = id;
    }
}
