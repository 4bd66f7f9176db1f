// Stand-in for the ads SDK's internal marker interface dl: a callback delegate (no member is called).
package com.google.android.gms.internal.ads;

public interface dl {
}
