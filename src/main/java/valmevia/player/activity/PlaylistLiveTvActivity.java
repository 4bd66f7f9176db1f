/*
 * Live-stream version of PlaylistScreen. It supplies the playlist streams as entries and the
 * static selected position, and uses a 4-column grid with scroll kind 4. Its loading steps go to
 * PlaylistLiveTvTask, posted to the handler so they run after the current call returns: kind 2
 * after onCreate, kind 1 after a category or filter change, kind 0 after the first page.
 */
package valmevia.player.activity;

import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import app.cache.StreamboxCache;
import app.controller.LiveTvPlaylistCallback;
import app.controller.PlaylistLiveTvClickListener;
import app.controller.PlaylistLiveTvTask;
import app.ui.FilterTextWatcher;
import models.Channel;

/** The saved playlist's live streams of the selected group, a page at a time. */
public class PlaylistLiveTvActivity extends PlaylistScreen {

    /** The selected category. */
    public static int lastPosition = 0;
    public final FilterTextWatcher searchWatcher = new FilterTextWatcher(this, 7);
    /**
     * The same list object as items, not a copy, since superclass fields are set before this
     * initializer runs.
     */
    public final ArrayList channels = items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews(4, 4, new LiveTvPlaylistCallback(this, 1)::onItemClick,
                kind -> new PlaylistLiveTvClickListener(this, kind));
        new Handler().post(new PlaylistLiveTvTask(this, 2));
    }

    public void selectCategory(int position) {
        lastPosition = position;
        categoryAdapter.setSelected(position);
        new Handler().post(new PlaylistLiveTvTask(this, 1));
    }

    @Override
    public int selected() {
        return lastPosition;
    }

    @Override
    public List<Channel> entries() {
        return new StreamboxCache(this).getPlaylistStreams();
    }

    /** The first row takes the focus. */
    @Override
    public void onFirstPage() {
        new Handler().post(new PlaylistLiveTvTask(this, 0));
    }

    public void applyFilter(String filter) {
        this.filter = filter;
        new Handler().post(new PlaylistLiveTvTask(this, 1));
    }
}
