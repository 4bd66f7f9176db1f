/*
 * Describes one landing tile by its title and icon; SelectionListener picks the target screen from
 * the icon.
 */
package app.model;

/** A tile of the landing grid; isExtra marks the tiles that are always offered (tools, not logins). */
public final class MenuItem {

    public final String title;
    public final int icon;
    public final Boolean isExtra;

    public MenuItem(String title, int icon, Boolean isExtra) {
        this.title = title;
        this.icon = icon;
        this.isExtra = isExtra;
    }
}
