// Stand-in for the ads SDK's internal class gr: a pool's expiry stats since the last report.
package com.google.android.gms.internal.ads;

public final class gr implements Cloneable {
    public boolean C;
    public int D;

    @Override
    public gr clone() {
        try {
            return (gr) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
