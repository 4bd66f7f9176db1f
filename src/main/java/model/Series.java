/*
 * An immutable series record holding a name, an id, a cover image, a rating and viewType; the
 * four-argument constructor leaves viewType at 0.
 */
package model;

public final class Series {
    public final String name;
    public final String id;
    public final String cover;
    public final String rating;
    public final int viewType;

    public Series(String name, String id, String cover, String rating, int viewType) {
        this.name = name;
        this.id = id;
        this.cover = cover;
        this.rating = rating;
        this.viewType = viewType;
    }

    public Series(String name, String id, String cover, String rating) {
        this(name, id, cover, rating, 0);
    }
}
