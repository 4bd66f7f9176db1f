/*
 * Implements PlayerHandle by only reporting states. loadVideo stores the id and calls play; play
 * sends PLAYING and pause sends PAUSED to each registered listener, in the order they were added.
 */
package ytcore;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import ytapi.PlayerHandle;
import ytlistener.PlayerListenerAdapter;

/** The YouTube player core: nothing plays; each command's resulting state goes to every listener. */
public final class PlayerCore implements PlayerHandle {
    /**
     * A LinkedHashSet, so a listener added twice is called only once, in the order it was first
     * added.
     */
    public final Set<PlayerListenerAdapter> listeners = new LinkedHashSet<>();
    public String videoId;

    @Override
    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        play();
    }

    @Override
    public void play() {
        dispatch(PLAYING);
    }

    @Override
    public void pause() {
        dispatch(PAUSED);
    }

    private void dispatch(int state) {
        // Iterates over a copy, so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (PlayerListenerAdapter listener : new ArrayList<>(listeners)) {
            listener.onStateChange(this, state);
        }
    }
}
