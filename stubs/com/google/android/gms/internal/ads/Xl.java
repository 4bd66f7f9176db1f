// Stand-in for the ads SDK's internal class Xl: a listener set; i() queues an event, h() delivers the queue.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Xl {
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final ArrayList<Object[]> queue = new ArrayList<>();

    public synchronized void i(int flag, Object event) {
        queue.add(new Object[]{flag, event});
    }

    public void h() {
        ArrayList<Object[]> events;
        synchronized (this) {
            events = new ArrayList<>(queue);
            queue.clear();
        }
        for (Object[] event : events) {
            for (Listener listener : listeners) {
                listener.a((Integer) event[0], event[1]);
            }
        }
    }

    public interface Listener {
        void a(int flag, Object event);
    }
}
