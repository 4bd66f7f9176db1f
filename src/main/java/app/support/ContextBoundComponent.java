/*
 * Gives runtime components typed access to the shared MeasurementRuntime's scheduler, consent
 * delegate, screen tracker and event controller. Each getter runs the runtime's initialization
 * check before returning its object.
 */
package app.support;

import components.RuntimeComponent;

public abstract class ContextBoundComponent extends RuntimeComponent {

    public ContextBoundComponent(MeasurementRuntime runtime) {
        super(runtime);
    }

    /**
     * Final, so subclasses cannot skip the requireCreated check or the forwarding of
     * initialization to the scheduler.
     */
    @Override
    public final void onInit() {
			WorkScheduler scheduler = ((MeasurementRuntime) this.runtime).scheduler;
			MeasurementRuntime.requireCreated(scheduler);
			scheduler.onInit();
    }

    public final ConsentDelegate getDelegate() {
        ConsentDelegate delegate = ((MeasurementRuntime) this.runtime).consentDelegate;
        MeasurementRuntime.requireInitialized(delegate);
        return delegate;
    }

    public final ScreenTracker getManager() {
        ScreenTracker manager = ((MeasurementRuntime) this.runtime).screenTracker;
        MeasurementRuntime.requireInitialized(manager);
        return manager;
    }
    
    public final EventController getController() {
        EventController controller = ((MeasurementRuntime) this.runtime).eventController;
        MeasurementRuntime.requireInitialized(controller);
        return controller;
    }
}
