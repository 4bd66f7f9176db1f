/*
 * Returns the trimmed line as a Long when it parses, so " 42 " gives 42L, and otherwise as text;
 * null stays null.
 */
package textutil;

public final class TextValues {
    public static Object parse(String line) {
        if (line == null) {
            return null;
        }
        String value = line.trim();
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException notNumber) {
            return value;
        }
    }
}
