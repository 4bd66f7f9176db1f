/*
 * A FilterInputStream that adds nothing, passing every call to the wrapped stream.
 */
package datastream;

import java.io.FilterInputStream;
import java.io.InputStream;

public class DataStream extends FilterInputStream {
    public DataStream(InputStream in) {
        super(in);
    }
}
