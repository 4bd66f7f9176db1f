/*
 * A plain HashMap is not thread-safe, so reads must also hold the map's lock.
 */
package subscriptions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import listeners.Subscriber;

/** Subscribers by key; the map itself is the lock for changes. */
public final class SubscriptionRegistry {
    public final Map<String, Set<Subscriber>> subscribers = new HashMap<>();
}
