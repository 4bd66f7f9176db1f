/*
 * Opens the archived channels of the catch-up category at the tapped position.
 */
package app.ui;

import android.content.Intent;

import java.util.function.IntConsumer;

import models.Category;

import valmevia.player.activity.catchup.CatchUpActivity;
import valmevia.player.activity.catchup.CatchUpLiveActivity;

/** A catch-up category click: opens its archived channels. */
public final class ItemClickListener implements IntConsumer {

    public final CatchUpActivity activity;

    public ItemClickListener(CatchUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(int position) {
        // The position indexes the adapter's current items, so it must come from that same list.
        // The category id travels as the "category_id" extra.
        Category category = (Category) activity.categoryAdapter.items.get(position);
        activity.startActivity(new Intent(activity, CatchUpLiveActivity.class).putExtra("category_id", category.id));
    }
}
