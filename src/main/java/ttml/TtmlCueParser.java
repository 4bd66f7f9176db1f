/*
 * A CueParser with no members of its own.
 */
package ttml;

import subtitles.CueParser;

public final class TtmlCueParser implements CueParser {
}
