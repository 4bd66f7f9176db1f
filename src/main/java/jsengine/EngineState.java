/*
 * A plain holder: lock is final, while status, engine and listener can be reassigned.
 */
package jsengine;

/** The loaded JavaScript engine and its load status, guarded by lock. */
public final class EngineState {
    public final Object lock = new Object();
    public int status;
    public Object engine;
    public Object listener;
}
