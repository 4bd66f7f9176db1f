/*
 * Walks a FixedList forward from a start index, reading its items array directly.
 */
package immutable;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FixedListIterator implements Iterator<Object> {
    private final FixedList list;
    /**
     * The next index to return; starting at or past the end makes hasNext false at once.
     */
    private int position;

    FixedListIterator(FixedList list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < list.items.length;
    }

    @Override
    public Object next() {
        // Past the end, next throws NoSuchElementException instead of returning null.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.items[position++];
    }
}
