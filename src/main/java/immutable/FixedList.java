/*
 * An immutable list over a private copy of the given items, read through FixedListIterator.
 */
package immutable;

public final class FixedList {
    final Object[] items;

    public FixedList(Object... items) {
        // Because of the clone, later changes to the caller's array do not show here.
        this.items = items.clone();
    }

    public FixedListIterator listIterator(int index) {
        return new FixedListIterator(this, index);
    }
}
