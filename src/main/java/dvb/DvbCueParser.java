/*
 * A CueParser that holds the initialization data list it was given, unchanged.
 */
package dvb;

import java.util.List;

import subtitles.CueParser;

public final class DvbCueParser implements CueParser {
    public final List initializationData;

    public DvbCueParser(List initializationData) {
        this.initializationData = initializationData;
    }
}
