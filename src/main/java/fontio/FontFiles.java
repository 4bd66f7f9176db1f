/*
 * Maps a font file from a content Uri into memory. It then finds a metadata blob inside the font
 * by walking the table directory and the meta table's data maps, and returns a buffer that covers
 * only that blob.
 */
package fontio;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Maps font files and reads the emoji metadata ('Emji' entry of the 'meta' table) out of them. */
public final class FontFiles {

    /**
     * Returns null on any IOException or RuntimeException instead of throwing. try-with-resources
     * closes the descriptor and stream, and the mapping stays valid after its channel is closed.
     */
    public static MappedByteBuffer map(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
            FileChannel channel = in.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static ByteBuffer readMetadata(ByteBuffer font) throws IOException {
        // duplicate() leaves the caller's position and limit untouched; big-endian is the byte
        // order of the font format.
        ByteBuffer b = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        int tables = b.getShort(4) & 0xffff;
        for (int i = 0; i < tables; i++) {
            // Table records follow a 12-byte header and are 16 bytes each, so record 2 starts at
            // 12 + 32 = 44. Its offset field at +8 counts from the start of the file.
            int record = 12 + 16 * i;
            if (b.getInt(record) != 0x6d657461) {
                continue;
            }
            int meta = b.getInt(record + 8);
            // The data map count sits 12 bytes into the table, and maps follow at 16, 12 bytes
            // each. Each map's offset (+4) counts from the table start, and its length is at +8.
            int maps = b.getInt(meta + 12);
            for (int j = 0; j < maps; j++) {
                int map = meta + 16 + 12 * j;
                if (b.getInt(map) == 0x456d6a69) {
                    b.position(meta + b.getInt(map + 4));
                    ByteBuffer data = b.slice();
                    data.limit(b.getInt(map + 8));
                    return data;
                }
            }
        }
        // Reached when no table record or data map carries the wanted tag.
        throw new IOException("Cannot read metadata.");
    }
}
