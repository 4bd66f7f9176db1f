// Stand-in for the ads SDK's internal class vg: an audio format (sample rate, channels, encoding); e is unset.
package com.google.android.gms.internal.ads;

public final class vg {
    public static final vg e = new vg(-1, -1, -1);
    public final int a;
    public final int b;
    public final int c;

    public vg(int sampleRate, int channels, int encoding) {
        this.a = sampleRate;
        this.b = channels;
        this.c = encoding;
    }
}
