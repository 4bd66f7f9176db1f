/*
 * Opens the archived programmes of the catch-up channel at the tapped position, passing its title
 * along.
 */
package app.ui;

import android.content.Intent;

import java.util.function.IntConsumer;

import models.Channel;

import valmevia.player.activity.catchup.CatchUpEpgActivity;
import valmevia.player.activity.catchup.CatchUpLiveActivity;

/** A catch-up channel click: opens its archived programmes (the channel's url holds its stream id). */
public final class LiveItemListener implements IntConsumer {

    public final CatchUpLiveActivity activity;

    public LiveItemListener(CatchUpLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(int position) {
        Channel channel = (Channel) activity.channelAdapter.items.get(position);
        // The stream_id extra carries channel.url, because the channel keeps its stream id there.
        activity.startActivity(new Intent(activity, CatchUpEpgActivity.class)
                .putExtra("stream_id", channel.url).putExtra("channel_title", channel.title));
    }
}
