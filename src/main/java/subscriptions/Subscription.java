/*
 * The constructor adds each instance to its owner's set once its fields are assigned; with no
 * equals override, two subscriptions carrying the same value are still separate entries.
 */
package subscriptions;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A value waiting for delivery to its callback; registered with its owner until released. */
public final class Subscription {

    public final Owner owner;
    public final Object value;
    public final SubscriptionCallback callback;
    public volatile boolean released;

    public Subscription(Owner owner, Object value, SubscriptionCallback callback) {
        this.owner = owner;
        this.value = value;
        this.callback = callback;
        owner.subscriptions.add(this);
    }

    public static final class Owner {
        /**
         * A ConcurrentHashMap key set, so several threads can add and remove without an outer
         * lock.
         */
        public final Set<Subscription> subscriptions = ConcurrentHashMap.newKeySet();
    }
}
