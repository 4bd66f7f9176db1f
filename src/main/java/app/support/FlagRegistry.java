/*
 * A process-wide list of FlagCache entries. The copy-on-write list lets threads iterate it while
 * other threads add entries.
 */
package app.support;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlagRegistry {
    public static final List<FlagCache> flags = new CopyOnWriteArrayList<>();
}
