package subtitles;

import media.TrackFormat;

public interface CueParserFactory {
    boolean isTextMimeType(TrackFormat format);

    CueParser createExtractor(TrackFormat format);

    int getTrackType(TrackFormat format);
}
