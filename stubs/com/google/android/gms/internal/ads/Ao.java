// Stand-in for the ads SDK's internal class Ao: a delegate wrapper bound to the executor it runs on.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class Ao {
    public final wo a;
    public final Executor b;

    public Ao(wo a, Executor b) {
        this.a = a;
        this.b = b;
    }
}
