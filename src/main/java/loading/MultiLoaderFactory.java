/*
 * A registry of ResourceLoaders keyed by a pair of model class and data class.
 */
package loading;

import java.util.HashMap;
import java.util.Map;

public final class MultiLoaderFactory {
    private final Map<String, ResourceLoader> loaders = new HashMap<>();

    public void append(Class<?> model, Class<?> data, ResourceLoader loader) {
        // The key is both class names joined by ">"; registering the same pair again replaces the
        // earlier loader.
        loaders.put(model.getName() + ">" + data.getName(), loader);
    }

    public ResourceLoader build(Class<?> model, Class<?> data) {
        ResourceLoader loader = loaders.get(model.getName() + ">" + data.getName());
        if (loader == null) {
            // An unregistered pair throws instead of returning null.
            throw new IllegalStateException("No loader from " + model.getName() + " to " + data.getName());
        }
        return loader;
    }
}
