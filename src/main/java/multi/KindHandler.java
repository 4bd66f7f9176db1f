/*
 * A CueParser that records the integer kind it was created with.
 */
package multi;

import subtitles.CueParser;

public final class KindHandler implements CueParser {
    public final int kind;

    public KindHandler(int kind, byte flags) {
        this.kind = kind;
    }
}
