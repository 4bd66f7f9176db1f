/*
 * The common type of the subtitle parsers; it declares no methods.
 */
package subtitles;

public interface CueParser {
}
