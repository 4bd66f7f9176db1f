/*
 * Puts the playlist groups from a load into the host screen's category list, attaches a
 * CategoryAdapter over that list and selects the first entry. The host arrives as a plain Object
 * and is cast according to kind, so a kind that does not match the host's class fails with a
 * ClassCastException. Each branch appends to the screen's existing categories list rather than
 * replacing it, and the adapter is built over that same list.
 */
package app.controller;

import android.view.View;

import java.util.ArrayList;
import java.util.function.Consumer;

import adapters.CategoryAdapter;
import valmevia.player.activity.FilterPlaylistActivity;
import valmevia.player.activity.PlaylistLiveTvActivity;
import valmevia.player.activity.PlaylistMovieActivity;

/**
 * Takes the playlist groups a PlaylistLoadTask read and shows them as the screen's categories,
 * selecting the first. kind: 1 FilterPlaylist, 2 PlaylistLiveTv, other PlaylistMovie.
 */
public final class PlaylistLoadCallback implements Consumer<ArrayList> {

    /**
     * Held as Object because three screen classes share this callback; kind decides which cast
     * accept performs.
     */
    public final Object activity;
    public final int kind;

    public PlaylistLoadCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(ArrayList groups) {
        switch (kind) {
            case 1:
                FilterPlaylistActivity filter = (FilterPlaylistActivity) activity;
                filter.categories.addAll(groups);
                // With no groups, the FilterPlaylist screen skips building an adapter. It hides
                // its spinner, shows its empty state and still calls selectCategory(0), so that
                // method must cope with an empty category list.
                if (groups.isEmpty()) {
                    filter.progressBar.setVisibility(View.GONE);
                    filter.updateEmptyState();
                    filter.selectCategory(0);
                    return;
                }
                // Here the adapter's click handler is the screen's own selectCategory. The live TV
                // and movie branches pass a callback object constructed with 1 instead.
                filter.categoryAdapter = CategoryAdapter.attach(filter, filter.categories, filter.categoryList,
                        filter::selectCategory, filter.searchWatcher);
                filter.selectCategory(0);
                return;
            case 2:
                PlaylistLiveTvActivity live = (PlaylistLiveTvActivity) activity;
                live.categories.addAll(groups);
                live.categoryAdapter = CategoryAdapter.attach(live, live.categories, live.categoryList,
                        new LiveTvPlaylistCallback(live, 1), live.searchWatcher);
                // These two screens get an adapter even for an empty list, but they only select
                // position 0 when at least one group exists.
                if (!groups.isEmpty()) {
                    live.selectCategory(0);
                }
                return;
            default:
                PlaylistMovieActivity movie = (PlaylistMovieActivity) activity;
                movie.categories.addAll(groups);
                movie.categoryAdapter = CategoryAdapter.attach(movie, movie.categories, movie.categoryList,
                        new MoviePlaylistCallback(movie, 1), movie.searchWatcher);
                if (!groups.isEmpty()) {
                    movie.selectCategory(0);
                }
        }
    }
}
