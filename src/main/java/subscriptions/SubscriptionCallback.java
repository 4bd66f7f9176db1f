/*
 * Implemented by consumers of a Subscription; the value arrives as an untyped Object.
 */
package subscriptions;

/** Receives a subscription's value. */
public interface SubscriptionCallback {

    void deliver(Object value);
}
