/*
 * Routes the list callbacks of a PlaylistMovieActivity and mirrors the live TV callback. For kind
 * 0 a category pick goes to categoryList.t; otherwise it is posted as a CategorySelectRunnable
 * with code 5. A filter change posts a PlaylistMovieTask of kind 0, which reapplies
 * activity.filter, and a page request calls loadMore. An item click opens PlayerSingleURLActivity
 * for one movie.
 */
package app.controller;

import android.content.Intent;
import android.os.Handler;

import java.util.Objects;

import adapters.CategoryListener;
import adapters.MovieListener;

import valmevia.player.activity.PlaylistMovieActivity;
import valmevia.player.activity.player.PlayerSingleURLActivity;

import models.Channel;

import paging.PageListener;
import paging.RefreshListener;

import runnables.CategorySelectRunnable;

import selection.SelectionListener;

public final class MoviePlaylistCallback implements MovieListener, SelectionListener, PageListener, CategoryListener, RefreshListener {

    /**
     * Only onCategorySelected reads this; PlaylistMovieClickListener uses kind 2, so picks from
     * the category dialog take the posted branch.
     */
    public final int kind;
    public final PlaylistMovieActivity activity;

    public MoviePlaylistCallback(PlaylistMovieActivity playlistMovieActivity, int kind) {
        this.kind = kind;
        this.activity = playlistMovieActivity;
    }

    @Override
    public final void onCategorySelected(int catId) {
        switch (this.kind) {
            case 0:
                this.activity.categoryList.t(catId);
                return;
            default:
                PlaylistMovieActivity activity = this.activity;
                Objects.requireNonNull(activity);
                new Handler().postDelayed(new CategorySelectRunnable(activity, catId, 5), 0L);
                return;
        }
    }

    @Override
    public final void onLoadMore() {
        this.activity.loadMore();
    }

    @Override
    public final void onFilterChanged() {
        PlaylistMovieActivity activity = this.activity;
        Objects.requireNonNull(activity);
        new Handler().postDelayed(new PlaylistMovieTask(activity, 0), 0L);
    }

    @Override
    public final void onItemClick(int position) {
        // position must be a valid index into activity.movies, and that entry must be a Channel,
        // or get or the cast throws.
        PlaylistMovieActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, PlayerSingleURLActivity.class);
        // Both extras are read from the clicked entry of activity.movies.
        intent.putExtra("channel_title", ((Channel) activity.movies.get(position)).title);
        intent.putExtra("channel_url", ((Channel) activity.movies.get(position)).url);
        // Unlike the live TV click, no static state is written here; the player receives only
        // these two extras.
        activity.startActivity(intent);
    }
}
