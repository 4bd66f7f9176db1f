/*
 * A mutable box holding one untyped value, null until it is set.
 */
package containers;

public final class ValueContainer {
    public Object value;
}
