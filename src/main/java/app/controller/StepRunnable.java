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
        SeriesActivity a = activity;
        switch (step) {
            case 0:
                ArrayList<Category> categories = a.categories;
                categories.add(new Category("01", a.getString(R.string.series_all)));
                categories.add(new Category("02", a.getString(R.string.series_recent)));
                categories.add(new Category("03", a.getString(R.string.series_by_name)));
                categories.addAll(new StreamboxCache(a).getSeriesCategories());
                a.categoryAdapter = CategoryAdapter.attach(a, categories, a.categoryList, a::selectCategory, a.retryRunnable);
                a.selectCategory(0);
                return;
            case 1:
                a.showAdAndPlay();
                return;
            default:
                a.pageNumber = 1;
                a.isRetrying = false;
                a.loadEpisodes();
        }
    }
}
