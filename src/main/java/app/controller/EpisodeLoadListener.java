package app.controller;

import android.view.View;

import java.util.ArrayList;
import java.util.function.Consumer;

import app.adapter.EpisodeLoader;
import valmevia.player.activity.SeriesActivity;

/** Adds a page an EpisodeLoadTask read to SeriesActivity's grid. */
public final class EpisodeLoadListener implements Consumer<ArrayList> {

    public final SeriesActivity activity;
    public final int kind;

    public EpisodeLoadListener(SeriesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(ArrayList page) {
        SeriesActivity a = activity;
        a.isLoading = false;
        a.isRetrying = false;
        a.progressBar.setVisibility(View.GONE);
        a.episodes.addAll(page);
        if (a.episodeLoader == null) {
            a.episodeLoader = new EpisodeLoader(a.episodes, a::openSeries);
            a.episodeList.setAdapter(a.episodeLoader);
        } else {
            a.episodeLoader.refresh();
        }
        a.updateEmptyState();
    }
}
