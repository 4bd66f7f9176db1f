// Stand-in for the ads SDK's internal class Jy: a player event carrying its flag.
package com.google.android.gms.internal.ads;

public final class Jy {
    public final int a;

    public Jy(int a) {
        this.a = a;
    }
}
