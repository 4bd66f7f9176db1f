/*
 * A single process-wide Context, null until set, held in a volatile field so a write on one thread
 * is seen by readers on other threads.
 */
package app.support;

import android.content.Context;

public final class FlagContext {
    public static volatile Context current;
}
