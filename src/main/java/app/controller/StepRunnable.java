/*
 * Runs one step of SeriesActivity's category flow, chosen by step, so each step can be posted as
 * its own Runnable. Step 0 fills categories, attaches the category adapter and selects the first
 * entry. Step 2 restarts the chosen category from its first page.
 */
package app.controller;

import java.util.ArrayList;

import adapters.CategoryAdapter;
import app.cache.StreamboxCache;
import models.Category;
import valmevia.player.R;
import valmevia.player.activity.SeriesActivity;

/**
 * SeriesActivity's steps. 0: shows the categories (the three whole-catalogue lists, whose ids give
 * EpisodeLoadTask modes 1 to 3, then the catalogue's own) and selects the first; 1: the ad step
 * before a category loads; 2: loads the category's first page.
 */
public final class StepRunnable implements Runnable {

    public final SeriesActivity activity;
    public final int step;

    public StepRunnable(SeriesActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void run() {
        switch (step) {
            case 0:
                ArrayList<Category> categories = activity.categories;
                // The three fixed entries are added first, so the catalogue's own categories start
                // at position 3. Position 0, which selectCategory(0) picks, is always the
                // whole-catalogue list.
                categories.add(new Category("01", activity.getString(R.string.series_all)));
                categories.add(new Category("02", activity.getString(R.string.series_recent)));
                categories.add(new Category("03", activity.getString(R.string.series_by_name)));
                categories.addAll(new StreamboxCache(activity).getSeriesCategories());
                activity.categoryAdapter = CategoryAdapter.attach(activity, categories, activity.categoryList,
                        activity::selectCategory, activity.searchWatcher);
                activity.selectCategory(0);
                return;
            case 1:
                activity.showAdAndPlay();
                return;
            default:
                // Setting pageNumber to 1 and clearing isRetrying before loadEpisodes makes a
                // newly chosen category start from its first page. ScrollListener then counts up
                // from this value.
                activity.pageNumber = 1;
                activity.isRetrying = false;
                activity.loadEpisodes();
        }
    }
}
