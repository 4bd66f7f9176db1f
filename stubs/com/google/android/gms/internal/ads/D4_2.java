// Stand-in for the ads SDK's internal class D4_2: ad info whose signals are added to an ad search query.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public final class D4_2 {
    public final Signals b;

    public D4_2(Signals signals) {
        this.b = signals;
    }

    public static Uri d(Uri uri, String signals) throws E4_2 {
        if (signals == null) {
            throw new E4_2("No ad signals");
        }
        return uri.buildUpon().appendQueryParameter("ms", signals).build();
    }

    public interface Signals {
        String e(Context context);
    }
}
