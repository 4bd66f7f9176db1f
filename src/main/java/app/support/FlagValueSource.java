/*
 * Yields a flag's current value as an untyped Object, which callers cast to the type they expect.
 */
package app.support;

public interface FlagValueSource {
    Object getFlagValue();
}
