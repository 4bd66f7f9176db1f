/*
 * Holds two separate paths keyed by the type of target. accept always casts target to
 * DownloadActivity, and onLoaded always casts it to FilterActivity. Each method therefore works
 * only when target is the matching activity; otherwise the cast throws.
 */
package app.controller;

import android.content.Intent;
import android.view.View;

import adapters.CategoryAdapter;

import app.model.DownloadItem;

import java.util.ArrayList;
import java.util.function.IntConsumer;

import models.Category;

import valmevia.player.activity.DownloadActivity;
import valmevia.player.activity.FilterActivity;
import valmevia.player.activity.player.PlayerSingleURLActivity;

/**
 * Kind 25: a click on a DownloadActivity row plays that download's file. Kind 26: the categories
 * a LoaderTask read for a FilterActivity fill its category list, and the first one is selected.
 */
public final class ItemListener implements IntConsumer {

    public final int kind;
    public final Object target;

    public ItemListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(int position) {
        DownloadActivity activity = (DownloadActivity) target;
        // position is used directly as an index into downloadList, whose entries must be
        // DownloadItem.
        DownloadItem item = (DownloadItem) activity.downloadList.get(position);
        Intent intent = new Intent(activity, PlayerSingleURLActivity.class);
        intent.putExtra("channel_title", item.title);
        intent.putExtra("channel_url", item.filePath);
        activity.startActivity(intent);
    }

    public void onLoaded(ArrayList<Category> categories) {
        FilterActivity activity = (FilterActivity) target;
        // The load can finish after the screen has started closing; its views are then left alone.
        if (activity.isFinishing()) {
            return;
        }
        // The list is refilled in place because the adapter built below reads this same list
        // object.
        activity.categories.clear();
        activity.categories.addAll(categories);
        // With no categories, neither the adapter nor the filter field is set up; only the spinner
        // is hidden and the empty state shown.
        if (categories.isEmpty()) {
            activity.progressBar.setVisibility(View.GONE);
            activity.updateEmptyState();
            return;
        }
        // A new adapter is built on each load, and selectCategory receives indexes into
        // activity.categories.
        activity.categoryAdapter = CategoryAdapter.attach(activity, activity.categories, activity.categoryList,
                activity::selectCategory, activity.searchWatcher);
        // The empty case returned above, so index 0 exists.
        activity.selectCategory(0);
    }
}
