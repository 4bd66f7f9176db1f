// Stand-in for the ads SDK's internal marker interface lc: a forwarded result source (no member is called).
package com.google.android.gms.internal.ads;

public interface lc {
}
