/*
 * An immutable saved login whose five fields are kept exactly as given.
 */
package models;

/** A saved account: panel is "xui", "stream" or "playlist"; url is the panel base or the playlist address. */
public final class SavedUser {

    public final String name;
    public final String userName;
    public final String password;
    public final String url;
    public final String panel;

    public SavedUser(String name, String userName, String password, String url, String panel) {
        this.name = name;
        this.userName = userName;
        this.password = password;
        this.url = url;
        this.panel = panel;
    }

    @Override
    public String toString() {
        // Returns only the display name, so adapters that show items through toString, such as
        // ArrayAdapter, list accounts by name.
        return name;
    }
}
