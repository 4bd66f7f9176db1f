// Stand-in for the ads SDK's internal class ps: a node of a name{values} text, value C, next D.
package com.google.android.gms.internal.ads;

public final class ps {
    public Object C;
    public ps D;
}
