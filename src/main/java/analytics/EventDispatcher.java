/*
 * Sends an event by recording its id on the listener set and then running an EventAction on each
 * listener. currentEventTime supplies the time since boot as the event time.
 */
package analytics;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

/** Sends playback events to its listeners until their set is released. */
public final class EventDispatcher {

    public interface Listener {
        void onPlayerReleased(long eventTime);
    }

    public final ListenerSet listenerSet = new ListenerSet();

    public long currentEventTime() {
        return SystemClock.elapsedRealtime();
    }

    public void sendEvent(long eventTime, int eventId, EventAction action) {
        // lastEventId is volatile, so other threads read the latest id without extra locking.
        listenerSet.lastEventId = eventId;
        // Iterating a CopyOnWriteArrayList walks a snapshot, so an add or a release during the
        // loop does not disturb it.
        for (Listener listener : listenerSet.listeners) {
            action.invoke(listener, eventTime);
        }
    }

    public static final class ListenerSet {
        final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
        public volatile int lastEventId;
        private volatile boolean released;

        public void add(Listener listener) {
            if (!released) {
                listeners.add(listener);
            }
        }

        public void release() {
            // released is set before the list is cleared, so add calls made after release are
            // ignored.
            released = true;
            listeners.clear();
        }
    }
}
