// Stand-in for the ads SDK's internal class wo: wraps a callback delegate; the delegate is not kept.
package com.google.android.gms.internal.ads;

public final class wo {
    public wo(dl delegate) {
    }
}
