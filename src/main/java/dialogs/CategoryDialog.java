/*
 * Shows an untitled-row list of category names and reports the tapped row's index. The constructor
 * picks the category list by kind and routes the pick to the listener's onCategorySelected.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;
import java.util.function.IntConsumer;

import models.Category;
import selection.SelectionListener;
import valmevia.player.R;
import valmevia.player.activity.PlaylistLiveTvActivity;
import valmevia.player.activity.PlaylistMovieActivity;

/** Lists the categories of the live (kind 1) or movie (kind 2) playlist; a pick goes to the listener. */
public final class CategoryDialog {

    public CategoryDialog(Activity activity, int kind, SelectionListener listener) {
        // Kind 1 casts the activity to PlaylistLiveTvActivity. Every other kind casts it to
        // PlaylistMovieActivity.
        show(activity, kind == 1 ? ((PlaylistLiveTvActivity) activity).categories
                : ((PlaylistMovieActivity) activity).categories, listener::onCategorySelected);
    }

    public static void show(Activity activity, List<Category> categories, IntConsumer onPick) {
        // Each name sits at its category's index, so the dialog's which value is also the
        // category's position. An empty list shows just the title with no rows.
        String[] names = new String[categories.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = categories.get(i).name;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.categories)
                .setItems(names, (dialog, which) -> onPick.accept(which))
                .show();
    }
}
