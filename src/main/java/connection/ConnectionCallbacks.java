/*
 * Notified when a connection is made and when it is suspended, with an int cause.
 */
package connection;

public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int cause);
}
