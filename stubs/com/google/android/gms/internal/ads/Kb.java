// Stand-in for the ads SDK's internal class Kb: a video event dispatcher holding its listener.
package com.google.android.gms.internal.ads;

public final class Kb {
    public final Object E;

    public Kb(Object listener) {
        this.E = listener;
    }
}
