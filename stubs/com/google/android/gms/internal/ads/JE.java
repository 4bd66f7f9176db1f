// Stand-in for the ads SDK's internal class JE: the first audio processor of a chain.
package com.google.android.gms.internal.ads;

public final class JE implements Lg {
    public int m;
    public int o;
    public int p;
    public byte[] n;
    public byte[] q;
}
