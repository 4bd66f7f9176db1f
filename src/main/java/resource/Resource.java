/*
 * Exposes one value through get(), typed only as Object, so callers cast it to use it as anything
 * narrower.
 */
package resource;

public interface Resource {
    Object get();
}
