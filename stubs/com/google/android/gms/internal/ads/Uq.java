// Stand-in for the ads SDK's internal class Uq: pool collection flags (C created, D removed).
package com.google.android.gms.internal.ads;

public final class Uq implements Cloneable {
    public boolean C;
    public boolean D;

    @Override
    public Uq clone() {
        try {
            return (Uq) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
