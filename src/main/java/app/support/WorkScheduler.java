/*
 * The runtime's work component. Initializing it creates one single-thread executor, so submitted
 * work runs one task at a time, in submission order.
 */
package app.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import components.RuntimeComponent;

public final class WorkScheduler extends RuntimeComponent {
    public ExecutorService executor;

    public WorkScheduler(MeasurementRuntime runtime) {
        super(runtime);
    }

    @Override
    public void onInit() {
        // Because of this null check, a second initialize keeps the existing executor instead of
        // replacing it.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }
}
