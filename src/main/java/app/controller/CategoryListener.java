/*
 * Passes a click position unchanged to CategoriesActivity.openCategory, so the activity decides
 * what the number indexes.
 */
package app.controller;

import java.util.function.IntConsumer;

import valmevia.player.activity.CategoriesActivity;

/** A category click on CategoriesActivity. */
public final class CategoryListener implements IntConsumer {

    public final CategoriesActivity activity;

    public CategoryListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(int position) {
        activity.openCategory(position);
    }
}
