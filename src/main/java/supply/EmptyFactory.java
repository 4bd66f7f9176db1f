/*
 * Produces an empty value on request, typed only as Object.
 */
package supply;

public interface EmptyFactory {
    Object createEmpty();
}
