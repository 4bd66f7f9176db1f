// Stand-in for the ads SDK's internal class np: platform constants (SDK level, empty byte array).
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class np {
    public static final int a = Build.VERSION.SDK_INT;
    public static final byte[] f = new byte[0];
}
