/*
 * A runtime component with no state or behaviour of its own, created by MeasurementRuntime's
 * constructor.
 */
package app.support;

public final class EventController extends ContextBoundComponent {
    public EventController(MeasurementRuntime runtime) {
        super(runtime);
    }
}
