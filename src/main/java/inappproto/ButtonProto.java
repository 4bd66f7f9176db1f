/*
 * A button message with a hex color and optional text. A null color becomes "", while a null text
 * is kept so hasText can report it, and getText falls back to the shared default TextProto.
 */
package inappproto;

import java.util.Objects;

public final class ButtonProto {
    private static final ButtonProto DEFAULT = new ButtonProto("", null);

    private final String buttonHexColor;
    private final TextProto text;

    public ButtonProto(String buttonHexColor, TextProto text) {
        this.buttonHexColor = buttonHexColor == null ? "" : buttonHexColor;
        this.text = text;
    }

    public static ButtonProto getDefaultInstance() {
        return DEFAULT;
    }

    public String getButtonHexColor() {
        return buttonHexColor;
    }

    public boolean hasText() {
        return text != null;
    }

    public TextProto getText() {
        // Returns the default instance when there is no text, so callers need hasText to tell
        // empty text from none.
        return text == null ? TextProto.getDefaultInstance() : text;
    }

    @Override
    public boolean equals(Object other) {
        // Objects.equals lets two buttons without text compare equal; buttonHexColor is never null
        // here, because the constructor replaces null.
        return other instanceof ButtonProto && buttonHexColor.equals(((ButtonProto) other).buttonHexColor)
                && Objects.equals(text, ((ButtonProto) other).text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(buttonHexColor, text);
    }
}
