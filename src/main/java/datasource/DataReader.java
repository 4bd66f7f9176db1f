/*
 * A read may return fewer bytes than length, so callers keep reading until they get -1.
 */
package datasource;

import java.io.IOException;

/** Reads up to length bytes into buffer; -1 at the end of the input. */
public interface DataReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
