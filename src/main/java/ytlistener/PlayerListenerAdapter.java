/*
 * Registered in PlayerCore.listeners, each dispatched state reaches it through onStateChange.
 */
package ytlistener;

import ytapi.PlayerHandle;

/** Base of the YouTube player listeners: callbacks do nothing unless overridden. */
public abstract class PlayerListenerAdapter {
    public void onStateChange(PlayerHandle player, int state) {
    }
}
