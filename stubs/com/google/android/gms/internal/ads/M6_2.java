// Stand-in for the ads SDK's internal class M6_2: pool collection stats message.
package com.google.android.gms.internal.ads;

public final class M6_2 extends OA.Message {
    public boolean created;
    public boolean removed;

    public static OA B() {
        return new OA(new M6_2());
    }

    public static void C(M6_2 message, boolean value) {
        message.created = value;
    }

    public static void z(M6_2 message, boolean value) {
        message.removed = value;
    }

    public static void A(M6_2 message, int value) {
    }
}
