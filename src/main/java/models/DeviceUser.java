/*
 * An immutable pair of a device id and the panel type, stored as given.
 */
package models;

/** A device (MAC) login: userName is the device id, panel the panel type it is activated on. */
public final class DeviceUser {

    public final String userName;
    public final String panel;

    public DeviceUser(String userName, String panel) {
        this.userName = userName;
        this.panel = panel;
    }
}
