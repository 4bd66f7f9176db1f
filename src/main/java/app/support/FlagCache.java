/*
 * Caches one flag value read from a FlagValueSource. Every instance registers itself in
 * FlagRegistry at construction, so a single refresh can update all of them. getValue prefers an
 * override, then returns the default when no FlagContext is set. On the main thread it reads only
 * the cache; on other threads it refreshes every registered flag and then reads this flag's source
 * directly.
 */
package app.support;

import threading.ThreadChecks;

public final class FlagCache {
    public static final Object STATIC_LOCK = new Object();

    public final String name;
    public final Object defaultValue;
    public final FlagValueSource provider;
    public final Object lock = new Object();

    /**
     * Volatile so that a refresh on a worker thread is visible to main-thread readers. Null means
     * the value has not been loaded, the flag has no source, or its source threw
     * IllegalStateException.
     */
    public volatile Object cachedValue = null;

    public FlagCache(String name, Object defaultValue, FlagValueSource provider) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.provider = provider;
        FlagRegistry.flags.add(this);
    }

    public final Object getValue(Object override) {
        synchronized (lock) {
        }

        if (override != null) {
            return override;
        }

        if (FlagContext.current == null) {
            return this.defaultValue;
        }

        // On the main thread only the cached value is used.
        synchronized (STATIC_LOCK) {
            if (ThreadChecks.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }

        try {
            // A source that throws IllegalStateException caches null for its flag, which
            // main-thread reads turn into the default. A SecurityException stops the refresh for
            // the remaining flags.
            for (FlagCache fc : FlagRegistry.flags) {
                if (ThreadChecks.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }

                Object value = null;
                try {
                    FlagValueSource p = fc.provider;
                    if (p != null) {
                        value = p.getFlagValue();
                    }
                } catch (IllegalStateException ignored) {
                }

                synchronized (STATIC_LOCK) {
                    fc.cachedValue = value;
                }
            }
        } catch (SecurityException ignored) {
        }

        FlagValueSource p = this.provider;

        if (p == null) {
            return this.defaultValue;
        }

        try {
            // Returns the fresh read rather than the cached value, and maps either exception to
            // the default.
            return p.getFlagValue();
        } catch (SecurityException ignored) {
            return this.defaultValue;
        } catch (IllegalStateException ignored) {
            return this.defaultValue;
        }
    }
}
