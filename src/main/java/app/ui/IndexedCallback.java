/*
 * Turns a tapped list position into an action chosen by kind. target must be the activity that
 * kind expects, or the cast fails. Kind 0 starts an EpgLoadTask for the tapped date, and its
 * programmes reach the activity later through showPrograms. Every other kind plays the chosen item
 * through play.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import app.model.DateItem;
import app.model.LocalVideo;
import app.model.PlaylistEntry;

import java.util.function.IntConsumer;

import valmevia.player.activity.catchup.CatchUpEpgActivity;
import valmevia.player.activity.player.PlayerSingleURLActivity;
import valmevia.player.activity.ui.LocalStorageActivity;
import valmevia.player.activity.ui.SingleStreamActivity;

/**
 * A list click by kind: 0 a catch-up date loads its programmes, 15 plays a local video, 18 plays a
 * single stream.
 */
public final class IndexedCallback implements IntConsumer {

    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(int position) {
        switch (kind) {
            case 0:
                CatchUpEpgActivity epgActivity = (CatchUpEpgActivity) target;
                // doInBackground never reads its arguments, so an empty array is enough.
                new EpgLoadTask(epgActivity, 0, (DateItem) epgActivity.dateList.get(position)).execute(new String[0]);
                return;
            case 15:
                LocalVideo video = (LocalVideo) ((LocalStorageActivity) target).videoList.get(position);
                play((Context) target, video.title, video.path);
                return;
            // Covers kind 18 and every other unlisted kind, all of which are treated as a
            // SingleStreamActivity.
            default:
                PlaylistEntry entry = (PlaylistEntry) ((SingleStreamActivity) target).streamList.get(position);
                play((Context) target, entry.name, entry.url);
        }
    }

    /**
     * Both play paths share this helper, which sends the title and url as the extras channel_title
     * and channel_url.
     */
    static void play(Context context, String title, String url) {
        context.startActivity(new Intent(context, PlayerSingleURLActivity.class)
                .putExtra("channel_title", title).putExtra("channel_url", url));
    }
}
