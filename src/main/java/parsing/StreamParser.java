/*
 * Reads a result for a uri from a DataStream; read failures come out as IOException.
 */
package parsing;

import android.net.Uri;

import java.io.IOException;

import datastream.DataStream;

public interface StreamParser {
    Object readFirstLine(Uri uri, DataStream stream) throws IOException;
}
