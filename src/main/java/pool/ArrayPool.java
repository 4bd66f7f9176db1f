/*
 * The synchronized get and put share one deque; put pushes to the front, so get checks the newest
 * arrays first.
 */
package pool;

import java.util.ArrayDeque;
import java.util.Iterator;

/** Keeps released byte arrays (at most 8) for reuse. */
public final class ArrayPool {
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    /**
     * Returns the first pooled array whose length is at least size, possibly longer and still
     * holding old bytes; otherwise it returns a new array.
     */
    public synchronized byte[] get(int size) {
        for (Iterator<byte[]> it = free.iterator(); it.hasNext(); ) {
            byte[] array = it.next();
            if (array.length >= size) {
                it.remove();
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        if (free.size() < 8) {
            free.push(array);
        }
    }
}
