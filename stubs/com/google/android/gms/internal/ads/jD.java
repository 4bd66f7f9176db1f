// Stand-in for the ads SDK's internal class jD: the player's component listener, C is its player.
package com.google.android.gms.internal.ads;

public final class jD {
    public final mD C;

    public jD(mD player) {
        this.C = player;
    }
}
