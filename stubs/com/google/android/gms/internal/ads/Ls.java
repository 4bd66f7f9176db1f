// Stand-in for the ads SDK's internal class Ls: argument checks.
package com.google.android.gms.internal.ads;

public final class Ls {
    public static void V(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
