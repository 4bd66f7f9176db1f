/*
 * Holds one value of any type, fixed once constructed.
 */
package values;

public final class EntryValue {
    public final Object value;

    public EntryValue(Object value) {
        this.value = value;
    }
}
