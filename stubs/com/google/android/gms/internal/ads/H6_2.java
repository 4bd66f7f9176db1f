// Stand-in for the ads SDK's internal class H6_2: pool event message carrying its stats; C (an added entry) records nothing.
package com.google.android.gms.internal.ads;

public final class H6_2 extends OA.Message {
    public M6_2 stats;

    public static OA B() {
        return new OA(new H6_2());
    }

    public static void C(H6_2 message) {
    }

    public static void A(H6_2 message, M6_2 stats) {
        message.stats = stats;
    }
}
