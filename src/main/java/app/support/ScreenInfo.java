/*
 * An immutable pair of a screen's name and its class name.
 */
package app.support;

public final class ScreenInfo {
    public final String name;
    public final String className;

    public ScreenInfo(String name, String className) {
        this.name = name;
        this.className = className;
    }
}
