/*
 * Movie version of PlaylistScreen. It uses a 5-column grid with scroll kind 5 and the static
 * selected position. PlaylistMovieTask is posted to the handler, kind 2 after onCreate and kind 1
 * after a category or filter change. Unlike the live screen it keeps the default, empty
 * onFirstPage.
 */
package valmevia.player.activity;

import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import app.cache.StreamboxCache;
import app.controller.MoviePlaylistCallback;
import app.controller.PlaylistMovieClickListener;
import app.controller.PlaylistMovieTask;
import app.ui.FilterTextWatcher;
import model.Movie;
import models.Channel;

/** The saved playlist's movies of the selected group, a page at a time. */
public class PlaylistMovieActivity extends PlaylistScreen {

    /** The selected category. */
    public static int lastPosition = 0;
    public final FilterTextWatcher searchWatcher = new FilterTextWatcher(this, 8);
    /**
     * Aliases items, so it holds the Channel entries built by entries(), not Movie objects.
     */
    public final ArrayList movies = items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews(5, 5, new MoviePlaylistCallback(this, 1)::onItemClick,
                kind -> new PlaylistMovieClickListener(this, kind));
        new Handler().post(new PlaylistMovieTask(this, 2));
    }

    public void selectCategory(int position) {
        lastPosition = position;
        categoryAdapter.setSelected(position);
        new Handler().post(new PlaylistMovieTask(this, 1));
    }

    @Override
    public int selected() {
        return lastPosition;
    }

    @Override
    public List<Channel> entries() {
        // Each Movie is rebuilt as a Channel from its name, url, logo and group, so loadMore can
        // filter both screens by group and title. The list is rebuilt on every call, and loadMore
        // calls it once for each page.
        List<Channel> entries = new ArrayList<>();
        for (Object entry : new StreamboxCache(this).getPlaylistMovies()) {
            Movie movie = (Movie) entry;
            entries.add(new Channel(movie.name, movie.url, movie.logo, movie.group));
        }
        return entries;
    }

    public void applyFilter(String filter) {
        this.filter = filter;
        new Handler().post(new PlaylistMovieTask(this, 1));
    }
}
