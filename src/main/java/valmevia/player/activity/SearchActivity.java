/*
 * Each text change runs the search again from StreamboxCache, then refreshes the shared results
 * list and the empty view; page, read once from the intent, chooses the source. A click hands
 * channels to the live player through AppConstants and sends movies to one of two screens, again
 * chosen by page.
 */
package valmevia.player.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.adapter.EpisodeLoader;
import app.cache.StreamboxCache;
import constants.AppConstants;
import models.Channel;
import model.Movie;
import valmevia.player.R;
import valmevia.player.activity.player.PlayerLiveActivity;
import valmevia.player.activity.player.PlayerSingleURLActivity;

/**
 * Finds by name what the "page" extra names: "Live" channels, "Series", "LivePlaylist" or
 * "MoviePlaylist" entries, otherwise movies; queries under two characters find nothing. A channel
 * found plays in the live player with the found channels, a playlist movie in the single player, a
 * catalogue movie opens its details ("stream_id"); series have no screen to open.
 */
public class SearchActivity extends ListScreen implements TextWatcher {

    public final ArrayList results = new ArrayList();
    public String page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // String.valueOf turns a missing extra into "null", so the switch below never gets null
        // and falls to the movie search.
        page = String.valueOf(getIntent().getStringExtra("page"));
        recyclerView.setAdapter(new EpisodeLoader(results, this::open));
        EditText filter = findViewById(R.id.filter);
        filter.setVisibility(View.VISIBLE);
        filter.addTextChangedListener(this);
        refreshEmptyView();
    }

    @Override
    public ArrayList list() {
        return results;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Every keystroke rebuilds results from scratch; the catalogue search methods get the raw
        // query.
        String query = text.toString();
        StreamboxCache catalogue = new StreamboxCache(this);
        results.clear();
        switch (page) {
            case "Live":
                results.addAll(catalogue.searchLiveStreams(query));
                break;
            case "Series":
                results.addAll(catalogue.searchSeries(query));
                break;
            case "LivePlaylist":
            case "MoviePlaylist":
                // The length check uses the trimmed query but matching uses it as typed: " ab"
                // passes the check yet only finds names that contain " ab", space included.
                if (query.trim().length() >= 2) {
                    for (Object entry : page.equals("LivePlaylist") ? catalogue.getPlaylistStreams()
                            : catalogue.getPlaylistMovies()) {
                        // Playlist streams come back as Channel and playlist movies as Movie, so
                        // the name field is picked by type.
                        String name = entry instanceof Channel ? ((Channel) entry).title : ((Movie) entry).name;
                        if (name.toLowerCase().contains(query.toLowerCase())) {
                            results.add(entry);
                        }
                    }
                }
                break;
            default:
                results.addAll(catalogue.searchMovies(query));
        }
        ((EpisodeLoader) recyclerView.getAdapter()).refresh();
        refreshEmptyView();
    }

    private void open(int position) {
        Object item = results.get(position);
        if (item instanceof Channel) {
            // The whole result list and the clicked position go to the shared AppConstants fields
            // before the player starts, since it is opened with no extras.
            AppConstants.channelIndex = position;
            AppConstants.channelList.clear();
            AppConstants.channelList.addAll(results);
            startActivity(new Intent(this, PlayerLiveActivity.class));
        } else if (item instanceof Movie) {
            Movie movie = (Movie) item;
            // Playlist movies play straight from their url; other movies open
            // DetailsMovieActivity, with the url also serving as "stream_id". Any other result
            // type does nothing.
            startActivity(page.equals("MoviePlaylist")
                    ? new Intent(this, PlayerSingleURLActivity.class).putExtra("channel_title", movie.name)
                            .putExtra("channel_url", movie.url)
                    : new Intent(this, DetailsMovieActivity.class).putExtra("stream_id", movie.url));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
