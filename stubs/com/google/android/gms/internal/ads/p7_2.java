// Stand-in for the ads SDK's internal class p7_2: a flag holding its value (off by default); I3 and R5 are read through ClientFlags.
package com.google.android.gms.internal.ads;

public final class p7_2 {
    public static final p7_2 I3 = new p7_2(Boolean.FALSE);
    public static final p7_2 R5 = new p7_2(Boolean.FALSE);
    public volatile Object value;

    public p7_2(Object value) {
        this.value = value;
    }

    public Object s() {
        return value;
    }
}
