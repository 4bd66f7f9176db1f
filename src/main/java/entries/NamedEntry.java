/*
 * Pairs a name with an EntryValue; neither can change after construction.
 */
package entries;

import values.EntryValue;

public final class NamedEntry {
    public final String name;
    public final EntryValue value;

    public NamedEntry(String name, EntryValue value) {
        this.name = name;
        this.value = value;
    }
}
