// Stand-in for the ads SDK's internal class Lm: holds the executor database tasks run on.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class Lm {
    public final Executor D;

    public Lm(Executor executor) {
        this.D = executor;
    }
}
