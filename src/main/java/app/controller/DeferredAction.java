/*
 * Runs one deferred UI step, chosen by kind, against target. Kinds 0 and 1 flag a live TV or movie
 * playlist as loading more and load its next page. Kind 2 starts an EpgLoadTask for a radio
 * screen. Kind 3 calls N5.l_2.g on a player-selection screen unless that screen is finishing.
 * Every other kind retries loading the series episodes.
 */
package app.controller;

import java.util.Objects;

import valmevia.player.activity.PlaylistLiveTvActivity;
import valmevia.player.activity.PlaylistMovieActivity;
import valmevia.player.activity.RadioActivity;
import valmevia.player.activity.SelectPlayerActivity;
import valmevia.player.activity.SeriesActivity;

import app.ui.EpgLoadTask;

public final class DeferredAction implements Runnable {

    public final int kind;
    /**
     * Its type must match kind: a ScrollListener for 0, 1 and the default, a RadioActivity for 2,
     * and a SelectPlayerActivity for 3; any other type makes run throw ClassCastException.
     */
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PlaylistLiveTvActivity playlistLiveTvActivity = (PlaylistLiveTvActivity) ((ScrollListener) this.target).host;
                // The flag is raised before loadMore is called, so it is already TRUE while
                // loadMore runs.
                playlistLiveTvActivity.isLoadingMore = Boolean.TRUE;
                playlistLiveTvActivity.loadMore();
                return;
            case 1:
                PlaylistMovieActivity playlistMovieActivity = (PlaylistMovieActivity) ((ScrollListener) this.target).host;
                playlistMovieActivity.isLoadingMore = Boolean.TRUE;
                playlistMovieActivity.loadMore();
                return;
            case 2:
                RadioActivity radioActivity = (RadioActivity) this.target;
                Objects.requireNonNull(radioActivity);
                new EpgLoadTask(radioActivity).execute(new String[0]);
                return;
            case 3:
                SelectPlayerActivity selectPlayerActivity = (SelectPlayerActivity) this.target;
                if (!selectPlayerActivity.isFinishing()) {
                    N5.l_2.g(selectPlayerActivity);
                    return;
                }
                return;
            default:
                SeriesActivity seriesActivity = (SeriesActivity) ((ScrollListener) this.target).host;
                seriesActivity.isRetrying = Boolean.TRUE;
                seriesActivity.loadEpisodes();
                return;
        }
    }
}
