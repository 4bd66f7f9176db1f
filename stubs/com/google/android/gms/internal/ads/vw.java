// Stand-in for the ads SDK's internal class vw: AES-GCM parameter variants.
package com.google.android.gms.internal.ads;

public final class vw {
    public static final vw K = new vw("TINK");
    public static final vw L = new vw("CRUNCHY");
    public static final vw M = new vw("NO_PREFIX");
    private final String name;

    public vw(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
