/*
 * Both flags are volatile, so a write on one thread reaches readers on other threads.
 */
package toggles;

/** An on/off flag and whether it is blocked. */
public final class ToggleState {

    public volatile boolean active;
    public volatile boolean blocked;
}
