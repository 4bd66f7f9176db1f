/*
 * A CueParser that only records the integer kind it was built with.
 */
package dispatch;

import subtitles.CueParser;

public final class KindDispatcher implements CueParser {
    public final int kind;

    public KindDispatcher(int kind) {
        this.kind = kind;
    }
}
