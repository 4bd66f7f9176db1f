/*
 * Both references are stored as passed, not copied, so the buffer's position and contents are
 * shared with whoever created it.
 */
package store;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/** The emoji font and the emoji metadata read from it. */
public final class EmojiMetadata {

    public final Typeface typeface;
    public final ByteBuffer data;

    public EmojiMetadata(Typeface typeface, ByteBuffer data) {
        this.typeface = typeface;
        this.data = data;
    }
}
