/*
 * Builds and owns the measurement components, the app identity and a logger that keeps debug lines
 * in memory. Each component receives this runtime as its owner. The constructor creates the
 * components but does not initialize them. requireInitialized lets callers insist that a
 * component's initialize has run before they use it, and throws IllegalStateException otherwise.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;

import components.RuntimeComponent;

public final class MeasurementRuntime {
    public final AppIdentity appIdentity;
    public final Logger logger = new Logger();
    public WorkScheduler scheduler;
    public ConsentDelegate consentDelegate;
    public ScreenTracker screenTracker;
    public EventController eventController;
    public ServiceBridge serviceBridge;

    /**
     * Each component gets a reference to a runtime that is still being built, so component
     * constructors should only store that reference.
     */
    public MeasurementRuntime(String googleAppId) {
        appIdentity = new AppIdentity(googleAppId);
        scheduler = new WorkScheduler(this);
        consentDelegate = new ConsentDelegate(this);
        screenTracker = new ScreenTracker(this);
        eventController = new EventController(this);
        serviceBridge = new ServiceBridge(this);
    }

    public AppIdentity getAppIdentity() {
        return appIdentity;
    }

    public static void requireCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * A null component fails first with "Component not created". A component that was created but
     * not initialized fails with its simple class name, for example "Component not initialized:
     * WorkScheduler".
     */
    public static void requireInitialized(RuntimeComponent component) {
        requireCreated(component);
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass().getSimpleName());
        }
    }

    public static final class AppIdentity {
        private final String googleAppId;

        AppIdentity(String googleAppId) {
            this.googleAppId = googleAppId;
        }

        public String getGoogleAppId() {
            return googleAppId;
        }
    }

    public static final class Logger {
        public final Channel debug = new Channel();
    }

    public static final class Channel {
        /**
         * Lines are kept in the order they were logged, and nothing in this class removes them.
         */
        public final List<String> lines = new ArrayList<>();

        public void log(String line) {
            lines.add(line);
        }
    }
}
