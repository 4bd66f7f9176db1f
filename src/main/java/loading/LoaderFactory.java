/*
 * Builds a ResourceLoader and is given the MultiLoaderFactory while doing so.
 */
package loading;

public interface LoaderFactory {
    ResourceLoader createLoader(MultiLoaderFactory multiFactory);
}
