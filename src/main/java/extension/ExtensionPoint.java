/*
 * An empty marker interface with no methods for implementers to provide.
 */
package extension;

public interface ExtensionPoint {
}
