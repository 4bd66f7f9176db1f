// Stand-in for the ads SDK's internal class E7_2: holds the ad search path flag.
package com.google.android.gms.internal.ads;

public final class E7_2 {
    public static final p7_2 d = new p7_2("");
}
