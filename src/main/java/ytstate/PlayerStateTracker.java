/*
 * Listener that keeps the latest state from onStateChange in a public field; the field is 0 until
 * the first callback.
 */
package ytstate;

import ytapi.PlayerHandle;
import ytlistener.PlayerListenerAdapter;

/** Remembers the last state the player reported. */
public final class PlayerStateTracker extends PlayerListenerAdapter {
    public int state;

    @Override
    public void onStateChange(PlayerHandle player, int state) {
        this.state = state;
    }
}
