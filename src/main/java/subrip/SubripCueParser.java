/*
 * A CueParser that declares no members of its own.
 */
package subrip;

import subtitles.CueParser;

public final class SubripCueParser implements CueParser {
}
