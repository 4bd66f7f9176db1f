/*
 * Receives the int position of a channel to be played.
 */
package adapters;

public interface ChannelPlayListener {
    void onPlay(int position);
}
