// Stand-in for the ads SDK's internal class pA: immutable bytes.
package com.google.android.gms.internal.ads;

public final class pA {
    public final byte[] a;

    public pA(byte[] bytes) {
        this.a = bytes.clone();
    }
}
