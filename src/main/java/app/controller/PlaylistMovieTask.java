/*
 * Runs one deferred step on a PlaylistMovieActivity, chosen by kind: reapply activity.filter,
 * restart paging from page 1, start a PlaylistLoadTask, or, for any other kind, load the next
 * page. The kind numbers differ from PlaylistLiveTvTask: here 0 is the filter step.
 */
package app.controller;

import java.util.Objects;

import valmevia.player.activity.PlaylistMovieActivity;

import tasks.PlaylistLoadTask;

public final class PlaylistMovieTask implements Runnable {

    public final int kind;
    public final PlaylistMovieActivity activity;

    public PlaylistMovieTask(PlaylistMovieActivity playlistMovieActivity, int kind) {
        this.kind = kind;
        this.activity = playlistMovieActivity;
    }

    @Override
    public final void run() {
        PlaylistMovieActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.applyFilter(activity.filter);
                return;
            case 1:
                // The flags and the page are reset before reload, so it starts again at page 1.
                activity.isLoading = Boolean.FALSE;
                activity.isLoadingMore = Boolean.FALSE;
                activity.isLastPage = Boolean.FALSE;
                activity.page = 1;
                activity.reload();
                return;
            case 2:
                Objects.requireNonNull(activity);
                new PlaylistLoadTask(activity, 5, new PlaylistLoadCallback(activity, 3)).execute(new String[0]);
                return;
            default:
                activity.loadMore();
                return;
        }
    }
}
