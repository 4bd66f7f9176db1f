// Stand-in for the ads SDK's internal marker interface jr (no member is called).
package com.google.android.gms.internal.ads;

public interface jr {
}
