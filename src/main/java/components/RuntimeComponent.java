/*
 * Base for runtime components. initialize runs the subclass's onInit and only then sets
 * initialized. If onInit throws, the flag stays false and requireInitialized keeps refusing the
 * component.
 */
package components;

public abstract class RuntimeComponent {
    public final Object runtime;
    public boolean initialized;

    public RuntimeComponent(Object runtime) {
        this.runtime = runtime;
    }

    public abstract void onInit();

    public final void initialize() {
        onInit();
        initialized = true;
    }
}
