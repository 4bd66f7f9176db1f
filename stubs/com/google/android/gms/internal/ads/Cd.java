// Stand-in for the ads SDK's internal interface Cd: a future's callback, k on success and s on failure.
package com.google.android.gms.internal.ads;

public interface Cd {
    void k(Object result);

    void s(Throwable error);
}
