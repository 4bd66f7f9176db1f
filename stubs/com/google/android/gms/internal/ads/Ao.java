// Stand-in for the ads SDK's internal class Ao: a delegate wrapper bound to an executor; neither is kept.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class Ao {
    public Ao(wo delegate, Executor executor) {
    }
}
