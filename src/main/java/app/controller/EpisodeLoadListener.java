/*
 * Clears the loading and retrying flags, hides the progress bar and appends the page to
 * activity.episodes. The first page creates an EpisodeLoader over that same list, wired to
 * openSeries; later pages only refresh it. This works because the adapter shares the list instead
 * of copying it. The empty state is checked again at the end.
 */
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
        activity.isLoading = false;
        activity.isRetrying = false;
        activity.progressBar.setVisibility(View.GONE);
        activity.episodes.addAll(page);
        if (activity.episodeLoader == null) {
            activity.episodeLoader = new EpisodeLoader(activity.episodes, activity::openSeries);
            activity.episodeList.setAdapter(activity.episodeLoader);
        } else {
            activity.episodeLoader.refresh();
        }
        activity.updateEmptyState();
    }
}
