/*
 * Receives the start and the outcome of a playlist load; entries is an untyped ArrayList.
 */
package interfaces;

import java.util.ArrayList;

/** Receives a playlist load: status "1" with the entries, otherwise the failure message. */
public interface PlaylistCallback {

    void onStart();

    void onPlaylistResult(String status, String message, ArrayList entries);
}
