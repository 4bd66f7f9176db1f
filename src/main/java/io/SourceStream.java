/*
 * A FilterInputStream that passes every call straight to the wrapped stream.
 */
package io;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The stream an image is read from. */
public class SourceStream extends FilterInputStream {
    public SourceStream(InputStream in) {
        super(in);
    }
}
