/*
 * For each track format: whether it is text, its cue parser, and its track type.
 */
package subtitles;

import media.TrackFormat;

public interface CueParserFactory {
    boolean isTextMimeType(TrackFormat format);

    CueParser createParser(TrackFormat format);

    int getTrackType(TrackFormat format);
}
