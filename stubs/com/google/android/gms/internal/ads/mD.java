// Stand-in for the ads SDK's internal class mD: the ads player (analytics S, listeners N, current output h0).
package com.google.android.gms.internal.ads;

public class mD {
    public final WD S = new WD();
    public final Xl N = new Xl();
    public volatile Object h0;
}
