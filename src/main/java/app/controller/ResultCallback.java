/*
 * Delivers asynchronous results back to a screen. accept appends a loaded page to the host's item
 * list and clears its loading flag, so ScrollListener may ask for the next page again. The
 * SpeedTest listener methods turn each reading into a gauge angle in NetworkSpeedActivity's static
 * fields and then run a SpeedUpdateTask. accept checks only for kind 3 and treats every other kind
 * as a FilterPlaylistActivity host.
 */
package app.controller;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.function.Consumer;

import app.adapter.EpisodeLoader;
import speedtest.SpeedTest;
import valmevia.player.activity.FilterActivity;
import valmevia.player.activity.FilterPlaylistActivity;
import valmevia.player.activity.NetworkSpeedActivity;

/**
 * Takes a result for host. kind 3: a page of FilterActivity's items; 4: a page of
 * FilterPlaylistActivity's items; 8: the speed test's readings for NetworkSpeedActivity; 26: only
 * carries its LauncherActivity host.
 */
public final class ResultCallback implements Consumer<ArrayList>, SpeedTest.Listener {

    public final int kind;
    public final Object host;

    public ResultCallback(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void accept(ArrayList page) {
        if (kind == 3) {
            FilterActivity activity = (FilterActivity) host;
            activity.isLoading = false;
            activity.items.addAll(page);
            show(activity.gridView, activity.items, activity.progressBar);
            activity.updateEmptyState();
        } else {
            FilterPlaylistActivity activity = (FilterPlaylistActivity) host;
            activity.isLoading = false;
            // A short page marks the end. With PAGE_SIZE 30, a full page of 30 leaves more to
            // fetch, while a page of 12 sets isLastPage so ScrollListener stops asking.
            activity.isLastPage = page.size() < ScrollListener.PAGE_SIZE;
            activity.items.addAll(page);
            show(activity.gridView, activity.items, activity.progressBar);
            activity.updateEmptyState();
        }
    }

    /**
     * Creates the EpisodeLoader over items on the first page. On later pages it only calls refresh
     * on the adapter already attached, so the grid never receives a second adapter.
     */
    private static void show(RecyclerView grid, ArrayList items, ProgressBar progressBar) {
        progressBar.setVisibility(View.GONE);
        if (grid.getAdapter() == null) {
            grid.setAdapter(new EpisodeLoader(items));
        } else {
            ((EpisodeLoader) grid.getAdapter()).refresh();
        }
    }

    @Override
    public void onProgress(double speed) {
        turnNeedle(speed);
        new SpeedUpdateTask(this, speed, 0).run();
    }

    @Override
    public void onFinished(double speed) {
        turnNeedle(speed);
        new SpeedUpdateTask(this, speed, 1).run();
    }

    /** The gauge spans 180 degrees for 0 to 100 Mbps; faster readings stay at the end. */
    private static void turnNeedle(double speed) {
        // The old angle is copied into lastDegree before currentDegree is overwritten, so both
        // values stay available to whatever reads them.
        NetworkSpeedActivity.lastDegree = NetworkSpeedActivity.currentDegree;
        // For example, 50 Mbps gives (int)(50 * 1.8) = 90 and 250 Mbps is clamped to 100, giving
        // 180. The cast truncates, so 33.3 Mbps gives 59.
        NetworkSpeedActivity.currentDegree = (int) (Math.min(speed, 100) * 1.8);
    }
}
