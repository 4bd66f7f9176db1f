/*
 * A marker interface that declares no methods for implementers to provide.
 */
package plugin;

public interface PluginPoint {
}
