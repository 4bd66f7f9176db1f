/*
 * Collects DispatchTask objects in arrival order. enqueue only appends, and nothing in this class
 * runs or removes tasks. Callers get the bridge through Helpers.serviceBridgeOf.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;

import tasks.DispatchTask;

public final class ServiceBridge extends ContextBoundComponent {
    public final List<DispatchTask> queue = new ArrayList<>();

    public ServiceBridge(MeasurementRuntime runtime) {
        super(runtime);
    }

    public void enqueue(DispatchTask task) {
        queue.add(task);
    }
}
