// Stand-in for the ads SDK's internal class Jy: a player event; its flag is not kept.
package com.google.android.gms.internal.ads;

public final class Jy {
    public Jy(int flag) {
    }
}
