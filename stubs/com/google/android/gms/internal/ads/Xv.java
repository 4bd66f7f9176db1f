// Stand-in for the ads SDK's internal class Xv: the steps a cache role posts (5 answer, 6 cancel, 20/21 forward).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

import app.cache.StreamboxCache;

public final class Xv implements Runnable {
    private final int kind;
    private final StreamboxCache owner;
    private final Object value;
    private final boolean interrupt;

    public Xv(StreamboxCache owner, int kind, Object value) {
        this(kind, owner, value, false);
    }

    public Xv(int kind, StreamboxCache owner, Object value, boolean interrupt) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.interrupt = interrupt;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                // No ad service answers here: the request completes the load result without an ad.
                ((e6_2) owner.second).d();
                break;
            case 6:
                if (((e6_2) owner.second).C.isCancelled()) {
                    ((Future) value).cancel(interrupt);
                }
                break;
            case 20:
                ((Sf) owner.third).d.s((Throwable) value);
                break;
            default:
                ((Sf) owner.third).d.k(value);
        }
    }
}
