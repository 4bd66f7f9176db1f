/*
 * A marker type for loaders; it declares no methods.
 */
package loading;

public interface ResourceLoader {
}
