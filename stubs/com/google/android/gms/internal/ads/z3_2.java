// Stand-in for the ads SDK's internal class z3_2: a named barrier whose marks go to tracker C.
package com.google.android.gms.internal.ads;

public final class z3_2 {
    public final tr C;
    private final String name;

    public z3_2(String name, tr tracker) {
        this.name = name;
        this.C = tracker;
    }

    @Override
    public String toString() {
        return name;
    }
}
