/*
 * Declares an empty class with no fields or methods.
 */
package adutil;

public final class AdUtilities {
}
