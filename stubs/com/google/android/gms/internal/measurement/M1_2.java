// Stand-in for the measurement library's internal class M1: a builder with two value slots D and E.
package com.google.android.gms.internal.measurement;

public final class M1_2 {
    public Object D;
    public Object E;

    public M1_2(int kind, boolean flag) {
    }
}
