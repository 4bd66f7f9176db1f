/*
 * Holds one configuration object, of unspecified type, for a media entry.
 */
package media;

public final class MediaEntry {
    public final Object configuration;

    public MediaEntry(Object configuration) {
        this.configuration = configuration;
    }
}
