package valmevia.player.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.adapter.EpisodeLoader;
import app.cache.StreamboxCache;
import models.Channel;
import model.Movie;
import valmevia.player.R;

/**
 * Finds by name what the "page" extra names: "Live" channels, "Series", "LivePlaylist" or
 * "MoviePlaylist" entries, otherwise movies; queries under two characters find nothing.
 */
public class SearchActivity extends ListScreen implements TextWatcher {

    public final ArrayList results = new ArrayList();
    public String page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = String.valueOf(getIntent().getStringExtra("page"));
        // What a result opens is completed by the issue on SearchActivity.
        recyclerView.setAdapter(new EpisodeLoader(results));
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
                if (query.trim().length() >= 2) {
                    for (Object entry : page.equals("LivePlaylist") ? catalogue.getPlaylistStreams()
                            : catalogue.getPlaylistMovies()) {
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

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
