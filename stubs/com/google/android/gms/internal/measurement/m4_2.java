// Stand-in for the measurement library's internal class m4: D supplies its single instance.
package com.google.android.gms.internal.measurement;

public final class m4_2 {
    public static final m4_2 D = new m4_2();

    public m4_2 get() {
        return this;
    }
}
