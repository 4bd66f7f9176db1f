// Stand-in for the measurement library's internal class a4: D supplies its single instance.
package com.google.android.gms.internal.measurement;

public final class a4_2 {
    public static final a4_2 D = new a4_2();

    public a4_2 get() {
        return this;
    }
}
