/*
 * Pairs an int kind with an untyped target, and the code that reads it casts target according to
 * kind.
 */
package bridge;

/** Points at the object whose flag an OutputMonitor raises; kind says what that object is. */
public final class IndexedBridge {

    public final int kind;
    public final Object target;

    public IndexedBridge(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
