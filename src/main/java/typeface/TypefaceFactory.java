/*
 * impl is public, static and mutable, so a subclass instance can replace the default; create works
 * with the first font that has an OK result code.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;
import android.provider.FontsContract;

import java.io.IOException;

import fontinfo.FontResult;

/** Builds a typeface from the first usable font file; impl is the one in use. */
public class TypefaceFactory {

    public static TypefaceFactory impl = new TypefaceFactory();

    public Typeface create(Context context, FontResult[] fonts, int style) {
        for (FontResult font : fonts) {
            if (font.resultCode != FontsContract.Columns.RESULT_CODE_OK) {
                continue;
            }
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                // The first OK font decides the result: a null descriptor, or an IOException or
                // runtime failure while opening or building, returns null without trying later
                // fonts; a BOLD_ITALIC style sets both the bold weight and italic.
                return pfd == null ? null : new Typeface.Builder(pfd.getFileDescriptor())
                        .setWeight((style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL)
                        .setItalic((style & Typeface.ITALIC) != 0).build();
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
        // Reached when fonts is empty or no entry is OK.
        return null;
    }
}
