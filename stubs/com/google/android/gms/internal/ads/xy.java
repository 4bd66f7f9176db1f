// Stand-in for the ads SDK's internal class xy: AES-CMAC parameters (key size a, variant c).
package com.google.android.gms.internal.ads;

public final class xy {
    public final int a;
    public final Pw c;

    public xy(int keySize, Pw variant) {
        this.a = keySize;
        this.c = variant;
    }

    public boolean a() {
        return c != Pw.W;
    }
}
