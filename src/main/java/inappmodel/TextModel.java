/*
 * Pairs a text string with its color as a hex string.
 */
package inappmodel;

public final class TextModel {
    public final String text;
    public final String hexColor;

    public TextModel(String text, String hexColor) {
        this.text = text;
        this.hexColor = hexColor;
    }
}
