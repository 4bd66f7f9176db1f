/*
 * run calls the activity's loadItems directly, on whichever thread invokes it, with no check of
 * its own.
 */
package app.controller;

import valmevia.player.activity.FilterPlaylistActivity;

/** Runs once the parental PIN of a restricted category was typed right: loads its items. */
public final class FilterPlaylistCallback implements Runnable {

    public final FilterPlaylistActivity activity;
    public final int kind;

    public FilterPlaylistCallback(FilterPlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.loadItems();
    }
}
