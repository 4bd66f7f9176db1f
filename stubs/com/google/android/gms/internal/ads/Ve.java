// Stand-in for the ads SDK's internal interface Ve: a consumer of a result.
package com.google.android.gms.internal.ads;

public interface Ve {
    void accept(Object result);
}
