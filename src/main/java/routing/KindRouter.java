/*
 * A CueParser that holds only the int kind passed to its constructor, kept in a final public
 * field.
 */
package routing;

import subtitles.CueParser;

public final class KindRouter implements CueParser {
    public final int kind;

    public KindRouter(int kind) {
        this.kind = kind;
    }
}
