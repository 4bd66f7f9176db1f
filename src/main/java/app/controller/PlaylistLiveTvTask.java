/*
 * Runs one deferred step on a PlaylistLiveTvActivity, chosen by kind. Kind 0 focuses the first
 * list row and kind 1 restarts paging from page 1. Kind 2 starts a PlaylistLoadTask and kind 3
 * reapplies the current filter. Kind 4 and any other value load the next page.
 */
package app.controller;

import java.util.Objects;

import L1.d0_2;

import valmevia.player.activity.PlaylistLiveTvActivity;

import tasks.PlaylistLoadTask;

public final class PlaylistLiveTvTask implements Runnable {

    public final int kind;
    public final PlaylistLiveTvActivity activity;

    public PlaylistLiveTvTask(PlaylistLiveTvActivity playlistLiveTvActivity, int kind) {
        this.kind = kind;
        this.activity = playlistLiveTvActivity;
    }

    @Override
    public final void run() {
        PlaylistLiveTvActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                if (!activity.isFinishing()) {
                    d0_2 holder = activity.recyclerView.H(0);
                    // When the lookup returns null, focus goes to the list view itself, so
                    // something still receives focus.
                    if (holder == null) {
                        activity.recyclerView.requestFocus();
                        return;
                    } else {
                        holder.a.requestFocus();
                        return;
                    }
                }
                return;
            case 1:
                // All three flags are cleared and the page is reset before reload, so reload
                // starts from page 1 with no load marked as in progress.
                activity.isLoading = Boolean.FALSE;
                activity.isLoadingMore = Boolean.FALSE;
                activity.isLastPage = Boolean.FALSE;
                activity.page = 1;
                activity.reload();
                return;
            case 2:
                Objects.requireNonNull(activity);
                new PlaylistLoadTask(activity, 4, new PlaylistLoadCallback(activity, 2)).execute(new String[0]);
                return;
            case 3:
                activity.applyFilter(activity.filter);
                return;
            default:
                activity.loadMore();
                return;
        }
    }
}
