/*
 * An empty marker interface with no methods.
 */
package listeners;

public interface Subscriber {
}
