// Stand-in for the ads SDK's internal class Zx: key output prefixes (none, 0x00 + id, 0x01 + id).
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

public final class Zx {
    public static final pA a = new pA(new byte[0]);

    public static pA a(Integer id) {
        return prefix(0, id);
    }

    public static pA b(Integer id) {
        return prefix(1, id);
    }

    private static pA prefix(int startByte, int id) {
        return new pA(ByteBuffer.allocate(5).put((byte) startByte).putInt(id).array());
    }
}
