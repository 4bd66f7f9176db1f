/*
 * A CueParser that keeps the raw, untyped initialization data list it was constructed with.
 */
package ssa;

import java.util.List;

import subtitles.CueParser;

public final class SsaCueParser implements CueParser {
    public final List initializationData;

    public SsaCueParser(List initializationData) {
        this.initializationData = initializationData;
    }
}
