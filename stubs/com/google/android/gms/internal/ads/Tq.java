// Stand-in for the ads SDK's internal class Tq: a pool of up to b entries; a() drops those older than the ttl.
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.LinkedList;

public final class Tq {
    public final LinkedList a = new LinkedList();
    public final int b;
    public final hr d = new hr();
    private final long ttl;

    public Tq(int maxEntries, int ttlMillis) {
        this.b = maxEntries;
        this.ttl = ttlMillis;
    }

    public void a() {
        long now = System.currentTimeMillis();
        for (Iterator it = a.iterator(); it.hasNext(); ) {
            if (now - ((Xq) it.next()).d > ttl) {
                it.remove();
                d.b.C = true;
                d.b.D++;
            }
        }
    }
}
