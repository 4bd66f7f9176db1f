/*
 * Routes the list callbacks of a PlaylistLiveTvActivity. For kind 0 a category pick goes straight
 * to categoryList.t; for other kinds it is posted as a CategorySelectRunnable. A filter change
 * posts a PlaylistLiveTvTask that reapplies the current filter, and a page request calls loadMore.
 * An item click shares the channel list through AppConstants and opens PlayerLiveActivity.
 */
package app.controller;

import android.content.Intent;
import android.os.Handler;

import java.util.Objects;

import adapters.CategoryListener;
import adapters.LiveChannelListener;

import constants.AppConstants;

import valmevia.player.activity.PlaylistLiveTvActivity;
import valmevia.player.activity.player.PlayerLiveActivity;

import paging.PageListener;
import paging.RefreshListener;

import runnables.CategorySelectRunnable;

import selection.SelectionListener;

public final class LiveTvPlaylistCallback implements LiveChannelListener, SelectionListener, CategoryListener, PageListener, RefreshListener {

    /**
     * Only onCategorySelected reads this; PlaylistLiveTvClickListener creates kind 3, which takes
     * the posted branch.
     */
    public final int kind;
    public final PlaylistLiveTvActivity activity;

    public LiveTvPlaylistCallback(PlaylistLiveTvActivity playlistLiveTvActivity, int kind) {
        this.kind = kind;
        this.activity = playlistLiveTvActivity;
    }

    @Override
    public final void onCategorySelected(int catId) {
        switch (this.kind) {
            case 0:
                this.activity.categoryList.t(catId);
                return;
            default:
                PlaylistLiveTvActivity activity = this.activity;
                Objects.requireNonNull(activity);
                // Even with zero delay, the runnable runs later on this thread's looper, not
                // inside this callback.
                new Handler().postDelayed(new CategorySelectRunnable(activity, catId, 4), 0L);
                return;
        }
    }

    @Override
    public final void onLoadMore() {
        this.activity.loadMore();
    }

    @Override
    public final void onFilterChanged() {
        PlaylistLiveTvActivity activity = this.activity;
        Objects.requireNonNull(activity);
        new Handler().postDelayed(new PlaylistLiveTvTask(activity, 3), 0L);
    }

    @Override
    public final void onItemClick(int position) {
        PlaylistLiveTvActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, PlayerLiveActivity.class);
        AppConstants.channelIndex = position;
        // Clearing first leaves only this activity's channels: with 3 old and 5 new entries, the
        // shared list ends with the 5 new ones, and channelIndex indexes into them.
        if (!AppConstants.channelList.isEmpty()) {
            AppConstants.channelList.clear();
        }
        AppConstants.channelList.addAll(activity.channels);
        activity.startActivity(intent);
    }
}
