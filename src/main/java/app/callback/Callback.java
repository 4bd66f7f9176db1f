/*
 * Lets a caller ask the implementer to refresh, with no arguments and no result.
 */
package app.callback;

public interface Callback {

    void refresh();
}
