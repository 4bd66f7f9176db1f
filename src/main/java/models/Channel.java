/*
 * An immutable channel entry holding its title, stream url, logo and group name, stored as given.
 */
package models;

public final class Channel {

    public final String title;
    public final String url;
    public final String logo;
    public final String group;

    public Channel(String title, String url, String logo, String group) {
        this.title = title;
        this.url = url;
        this.logo = logo;
        this.group = group;
    }
}
