/*
 * Applies one event to a listener. The switch has only a default branch, so every kind calls
 * onPlayerReleased with the given time.
 */
package analytics;

/** What an event does to each listener, chosen by kind. Kind 24: the player was released. */
public final class EventAction {

    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }

    public void invoke(EventDispatcher.Listener listener, long eventTime) {
        switch (kind) {
            default:
                listener.onPlayerReleased(eventTime);
        }
    }
}
