// Stand-in for the ads SDK's internal class N6_2: the pool stats report message.
package com.google.android.gms.internal.ads;

public final class N6_2 extends OA.Message {
    public H6_2 pool;

    public static OA z() {
        return new OA(new N6_2());
    }

    public static void A(N6_2 message, H6_2 pool) {
        message.pool = pool;
    }
}
