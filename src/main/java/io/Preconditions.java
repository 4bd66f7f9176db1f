/*
 * Throws NullPointerException with the given message on null; otherwise returns the argument.
 */
package io;

public final class Preconditions {
    public static <T> T checkNotNull(T arg, String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
        return arg;
    }
}
