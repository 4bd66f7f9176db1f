// Stand-in for the ads SDK's internal class Ww: AES-GCM parameters (key size a, variant b).
package com.google.android.gms.internal.ads;

public final class Ww {
    public final int a;
    public final vw b;

    public Ww(int keySize, vw variant) {
        this.a = keySize;
        this.b = variant;
    }

    public boolean a() {
        return b != vw.M;
    }
}
