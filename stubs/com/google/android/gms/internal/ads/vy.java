// Stand-in for the ads SDK's internal class vy: an AES-CMAC key; only its output prefix c is kept.
package com.google.android.gms.internal.ads;

public final class vy {
    public final pA c;

    public vy(xy parameters, es material, pA outputPrefix, Integer id) {
        this.c = outputPrefix;
    }
}
