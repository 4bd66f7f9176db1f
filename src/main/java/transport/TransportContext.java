/*
 * Holds a backend name as a public final string set at construction.
 */
package transport;

import delivery.Priority;

public final class TransportContext {
    public final String backendName;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
    }
}
