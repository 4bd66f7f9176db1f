// Stand-in for the ads SDK's internal class kh: the speed and pitch audio processor of a chain.
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public final class kh implements Lg {
    public int b;
    public float c;
    public float d;
    public vg e;
    public vg f;
    public vg g;
    public vg h;
    public ByteBuffer k;
    public ShortBuffer l;
    public ByteBuffer m;
}
