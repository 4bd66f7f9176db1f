/*
 * Joins three strings in order without trimming, so concat("a/", "/", "b") gives "a//b".
 */
package app.urls;

public final class UrlBuilder {

    public static String concat(String base, String separator, String tail) {
        return base + separator + tail;
    }
}
