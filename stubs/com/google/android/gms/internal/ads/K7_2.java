// Stand-in for the ads SDK's internal class K7_2: holds the JS engine listener flag.
package com.google.android.gms.internal.ads;

public final class K7_2 {
    public static final p7_2 d = new p7_2(Boolean.FALSE);
}
