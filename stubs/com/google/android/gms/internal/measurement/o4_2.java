// Stand-in for the measurement library's internal class o4: holds the flag g.
package com.google.android.gms.internal.measurement;

public final class o4_2 {
    public static final c4_2 g = new c4_2(Boolean.FALSE);
}
