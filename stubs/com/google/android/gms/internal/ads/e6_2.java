// Stand-in for the ads SDK's internal class e6_2: a pending load result, d() on success, c() on failure.
package com.google.android.gms.internal.ads;

public class e6_2 {
    public final zd.F C = new zd.F();

    public void d() {
        C.b(null);
    }

    public void c(Throwable error) {
        C.c(error);
    }
}
