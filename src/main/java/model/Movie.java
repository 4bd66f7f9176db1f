/*
 * An immutable movie record; every field is stored as given, and the five-argument constructor
 * sets viewType to 0.
 */
package model;

/** A movie of the catalogue (url holds the stream id) or of a playlist (url holds the address). */
public final class Movie {
    public final String name;
    public final String url;
    public final String logo;
    public final String rating;
    public final String group;
    public final int viewType;

    public Movie(String name, String url, String logo, String rating, String group, int viewType) {
        this.name = name;
        this.url = url;
        this.logo = logo;
        this.rating = rating;
        this.group = group;
        this.viewType = viewType;
    }

    public Movie(String name, String url, String logo, String rating, String group) {
        this(name, url, logo, rating, group, 0);
    }
}
