// Stand-in for the ads SDK's internal class Ej: holds the executor callbacks run on.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class Ej {
    public final Executor e;

    public Ej(Executor executor) {
        this.e = executor;
    }
}
