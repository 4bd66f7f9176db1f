// Stand-in for the ads SDK's internal class Pw: AES-CMAC parameter variants.
package com.google.android.gms.internal.ads;

public final class Pw {
    public static final Pw T = new Pw("TINK");
    public static final Pw U = new Pw("CRUNCHY");
    public static final Pw V = new Pw("LEGACY");
    public static final Pw W = new Pw("NO_PREFIX");
    private final String name;

    public Pw(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
