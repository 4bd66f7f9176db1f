/*
 * An immutable category; the constructor derives code and always leaves adUnitId empty.
 */
package models;

public final class Category {

    public final String id;
    /** The key a category is looked up by: its id, or its name where it has none (playlist groups). */
    public final String code;
    public final String name;
    public final String adUnitId;

    public Category(String id, String name) {
        this.id = id;
        // id must not be null. An id of "" with the name "Sports" gives the code "Sports".
        this.code = id.isEmpty() ? name : id;
        this.name = name;
        this.adUnitId = "";
    }
}
