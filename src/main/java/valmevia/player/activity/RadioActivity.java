/*
 * Radio list on the ListScreen base. onCreate posts DeferredAction kind 2, and showStreams
 * replaces the list and updates the empty view. A click builds a player for the stream's live url.
 */
package valmevia.player.activity;

import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;

import app.adapter.EpisodeLoader;
import app.controller.DeferredAction;
import models.Channel;
import valmevia.player.activity.player.PlayerLiveActivity;

/** The catalogue's radio streams; a click plays that stream with the player. */
public class RadioActivity extends ListScreen {

    /**
     * Static, so one player is kept across screens; play calls U0() on the old one before
     * replacing it.
     */
    public static t0.A_2 player;
    public final ArrayList streams = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setAdapter(new EpisodeLoader(streams, this::play));
        new Handler().post(new DeferredAction(2, this));
    }

    @Override
    public ArrayList list() {
        return streams;
    }

    public void showStreams(ArrayList result) {
        // Cleared first, so each result replaces the list rather than adding to it.
        streams.clear();
        streams.addAll(result);
        ((EpisodeLoader) recyclerView.getAdapter()).refresh();
        refreshEmptyView();
    }

    private void play(int position) {
        if (player != null) {
            player.U0();
        }
        player = new t0.A_2();
        player.setMediaUri(PlayerLiveActivity.liveUrl(this, ((Channel) streams.get(position)).url));
        player.g(true);
        player.prepare();
    }
}
