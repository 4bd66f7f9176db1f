/*
 * An immutable bundle of a kind, a ServiceBridge, a payload and a flag; it stores them and runs
 * nothing.
 */
package tasks;

import app.support.ServiceBridge;

public final class DispatchTask {
    public final int kind;
    public final ServiceBridge bridge;
    public final Object payload;
    public final boolean flag;

    public DispatchTask(int kind, ServiceBridge bridge, Object payload, boolean flag) {
        this.kind = kind;
        this.bridge = bridge;
        this.payload = payload;
        this.flag = flag;
    }
}
