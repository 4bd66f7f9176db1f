/*
 * Delivers one lifecycle event to the registry at most once: the first successful run passes the
 * event to e, and later runs do nothing.
 */
package dispatch;

import androidx.lifecycle.m_2;
import androidx.lifecycle.v_2;

/** Hands one lifecycle event to the registry; running it again does nothing. */
public final class DispatchTask implements Runnable {
    public final v_2 registry;
    public final m_2 event;
    private boolean done;

    public DispatchTask(v_2 registry, m_2 event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!done) {
            registry.e(event);
            // The flag is set after the call, so if e throws, a later run tries again.
            done = true;
        }
    }
}
