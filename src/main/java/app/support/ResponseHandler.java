/*
 * Called with a finished request's done flag, status, any IOException, body bytes, url and the raw
 * list of requests.
 */
package app.support;

import java.io.IOException;
import java.util.ArrayList;

public interface ResponseHandler {
    void handle(boolean done, int status, IOException error, byte[] body, String url, ArrayList requests);
}
