/*
 * Called with a response's url, status, any IOException, body bytes and headers as a raw Map.
 */
package app.support;

import java.io.IOException;
import java.util.Map;

public interface ResponseListener {
    void onResponse(String url, int status, IOException error, byte[] body, Map headers);
}
