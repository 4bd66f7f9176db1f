// Stand-in for the ads SDK's internal class jk: a native ad loader holding its ad.
package com.google.android.gms.internal.ads;

public final class jk {
    public final Gq a;

    public jk(Gq ad) {
        this.a = ad;
    }
}
