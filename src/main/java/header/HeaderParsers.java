/*
 * Each method marks the stream once, hands it to every parser in order and resets to the mark
 * after each attempt. Every parser therefore reads from the same start, and the caller gets the
 * stream back at that start. A null stream or an empty parser list gives the unknown value.
 */
package header;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import pool.ArrayPool;

/** Asks each parser in turn, from the same start of stream; the first answer that is known wins. */
public final class HeaderParsers {
    /**
     * 5 MiB, which is 5,242,880 bytes. With BufferedStream, reading past it can drop the mark, and
     * reset then throws IllegalStateException.
     */
    private static final int MARK_LIMIT = 5 * 1024 * 1024;

    public static ImageHeaderParser.ImageType getType(List parsers, InputStream stream, ArrayPool pool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        stream.mark(MARK_LIMIT);
        for (Object parser : parsers) {
            try {
                ImageHeaderParser.ImageType type = ((ImageHeaderParser) parser).getType(stream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                stream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int getOrientation(List parsers, InputStream stream, ArrayPool pool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }
        stream.mark(MARK_LIMIT);
        for (Object parser : parsers) {
            try {
                int orientation = ((ImageHeaderParser) parser).getOrientation(stream, pool);
                if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                    return orientation;
                }
            } finally {
                stream.reset();
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }
}
