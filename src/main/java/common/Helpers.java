/*
 * concat joins two strings. serviceBridgeOf returns the runtime's bridge only after checking that
 * it exists and has been initialized, and otherwise throws IllegalStateException.
 */
package common;

import app.support.MeasurementRuntime;
import app.support.ServiceBridge;

public final class Helpers {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static ServiceBridge serviceBridgeOf(MeasurementRuntime runtime) {
        MeasurementRuntime.requireInitialized(runtime.serviceBridge);
        return runtime.serviceBridge;
    }
}
