/*
 * Pairs a track's MIME type with its initialization data, both held as given.
 */
package media;

import java.util.List;

public final class TrackFormat {
    public final String mimeType;
    public final List initializationData;

    public TrackFormat(String mimeType, List initializationData) {
        this.mimeType = mimeType;
        this.initializationData = initializationData;
    }
}
