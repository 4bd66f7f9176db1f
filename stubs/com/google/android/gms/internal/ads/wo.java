// Stand-in for the ads SDK's internal class wo: wraps a callback delegate.
package com.google.android.gms.internal.ads;

public final class wo {
    public final dl a;

    public wo(dl delegate) {
        this.a = delegate;
    }
}
