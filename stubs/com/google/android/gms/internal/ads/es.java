// Stand-in for the ads SDK's internal class es: secret key material.
package com.google.android.gms.internal.ads;

public final class es {
    public final pA D;

    public es(pA material) {
        this.D = material;
    }
}
