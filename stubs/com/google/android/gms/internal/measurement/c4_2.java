// Stand-in for the measurement library's internal class c4: a flag that holds a value; b is one such flag.
package com.google.android.gms.internal.measurement;

public final class c4_2 {
    public static final c4_2 b = new c4_2(Boolean.FALSE);

    public volatile Object value;

    public c4_2(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
