/*
 * Drives endless scrolling for the catalogue and playlist screens. Each scroll event first checks
 * that the last row is visible, then reads the host's loading flags to decide whether another page
 * may be requested. A request sets the flag first, advances the page counter where the screen
 * keeps one, and hands a deferred action to PendingCall. The flag is cleared by whichever callback
 * delivers the page, such as ResultCallback. slice cuts one page out of an in-memory list.
 */
package app.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapters.PendingCall;
import app.player.ui.DispatchRunnable;
import valmevia.player.activity.FilterActivity;
import valmevia.player.activity.FilterPlaylistActivity;
import valmevia.player.activity.LiveTvActivity;
import valmevia.player.activity.MovieActivity;
import valmevia.player.activity.PlaylistLiveTvActivity;
import valmevia.player.activity.PlaylistMovieActivity;
import valmevia.player.activity.SeriesActivity;

/**
 * Asks the host screen for its next page once the last row is reached and no load is running.
 * kind: 0 Filter, 1 FilterPlaylist, 2 LiveTv, 3 Movie, 4 PlaylistLiveTv, 5 PlaylistMovie, other
 * Series. Screens without a last-page flag have one more page only while every page came back full.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The page-fullness test here and ResultCallback's last-page test both use this size. A page
     * that is not the last must therefore hold exactly this many items.
     */
    public static final int PAGE_SIZE = 30;

    public final Object host;
    public final LinearLayoutManager layoutManager;
    public final int kind;

    public ScrollListener(Object host, LinearLayoutManager layoutManager, int kind) {
        this.host = host;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    /** The entries of list on the page that starts at from. */
    public static ArrayList slice(List list, int from) {
        // Clamping start keeps subList within bounds past the end. For a 70-item list, from 60
        // yields items 60 to 69, and from 90 yields an empty list instead of an exception.
        int start = Math.min(from, list.size());
        // The result is a new ArrayList copied from the sublist, so callers may change it without
        // touching list.
        return new ArrayList(list.subList(start, Math.min(start + PAGE_SIZE, list.size())));
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Nothing happens until position getItemCount() - 1 is visible. For an empty adapter that
        // is -1, which any visible position reaches.
        if (layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - 1) {
            return;
        }
        switch (kind) {
            case 0:
                FilterActivity filter = (FilterActivity) host;
                // The size test takes the place of a last-page flag. After page 2, 60 items means
                // both pages were full and page 3 is requested; 45 items means the end was reached
                // and nothing more is asked for.
                if (!filter.isLoading && filter.items.size() >= filter.page * PAGE_SIZE) {
                    // isLoading is set before the request is built, so further scroll events
                    // arriving before the page do nothing.
                    filter.isLoading = true;
                    filter.page++;
                    filter.pendingCall = new PendingCall(new DispatchRunnable(24, this));
                }
                return;
            case 1:
                FilterPlaylistActivity playlist = (FilterPlaylistActivity) host;
                if (!playlist.isLoading && !playlist.isLastPage) {
                    playlist.isLoading = true;
                    playlist.page++;
                    playlist.pendingCall = new PendingCall(new DispatchRunnable(25, this));
                }
                return;
            case 2:
                LiveTvActivity live = (LiveTvActivity) host;
                if (!live.isLoading && live.channels.size() >= live.page * PAGE_SIZE) {
                    live.isLoading = true;
                    live.page++;
                    new PendingCall(new DispatchRunnable(27, this));
                }
                return;
            case 3:
                MovieActivity movie = (MovieActivity) host;
                if (!movie.isLoading && movie.movies.size() >= movie.page * PAGE_SIZE) {
                    movie.isLoading = true;
                    movie.page++;
                    new PendingCall(new DispatchRunnable(28, this));
                }
                return;
            case 4:
                PlaylistLiveTvActivity liveList = (PlaylistLiveTvActivity) host;
                // These screens keep an isLoadingMore flag next to isLoading, and no page counter
                // is touched here.
                if (!liveList.isLoading && !liveList.isLoadingMore && !liveList.isLastPage) {
                    liveList.isLoadingMore = true;
                    new PendingCall(new DeferredAction(0, this));
                }
                return;
            case 5:
                PlaylistMovieActivity movieList = (PlaylistMovieActivity) host;
                if (!movieList.isLoading && !movieList.isLoadingMore && !movieList.isLastPage) {
                    movieList.isLoadingMore = true;
                    new PendingCall(new DeferredAction(1, this));
                }
                return;
            default:
                SeriesActivity series = (SeriesActivity) host;
                // SeriesActivity counts pages in pageNumber, which StepRunnable resets to 1 when a
                // category loads from its first page.
                if (!series.isLoading && series.episodes.size() >= series.pageNumber * PAGE_SIZE) {
                    series.isLoading = true;
                    series.pageNumber++;
                    new PendingCall(new DeferredAction(4, this));
                }
        }
    }
}
