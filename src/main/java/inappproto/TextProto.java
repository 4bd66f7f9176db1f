/*
 * An immutable pair of text and hex color with value equality. The constructor turns nulls into
 * "", so the getters, equals and hashCode never meet null.
 */
package inappproto;

import java.util.Objects;

public final class TextProto {
    /**
     * A shared instance with both fields empty, which ButtonProto.getText returns when a button
     * has no text.
     */
    private static final TextProto DEFAULT = new TextProto("", "");

    private final String text;
    private final String hexColor;

    public TextProto(String text, String hexColor) {
        this.text = text == null ? "" : text;
        this.hexColor = hexColor == null ? "" : hexColor;
    }

    public static TextProto getDefaultInstance() {
        return DEFAULT;
    }

    public String getText() {
        return text;
    }

    public String getHexColor() {
        return hexColor;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextProto && text.equals(((TextProto) other).text)
                && hexColor.equals(((TextProto) other).hexColor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, hexColor);
    }
}
