// Stand-in for the ads SDK's internal interface zh: takes a forwarded result (p).
package com.google.android.gms.internal.ads;

public interface zh {
    void p(lc source, String first, String second);
}
