/*
 * One row of tbl_single_stream. addSingleStream stores only the name and URL and ignores id.
 */
package app.model;

/** A saved single stream: name and URL; id is "" until stored. */
public final class PlaylistEntry {

    public final String id;
    public final String name;
    public final String url;

    public PlaylistEntry(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }
}
