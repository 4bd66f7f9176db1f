/*
 * A video on the device, described by its shown title and its path.
 */
package app.model;

public final class LocalVideo {

    public String title;
    public String path;
}
