/*
 * Carries a selection from a category list to one of three screens, with mode choosing both the
 * screen and the cast of activity.
 */
package runnables;

import valmevia.player.activity.FilterActivity;
import valmevia.player.activity.PlaylistLiveTvActivity;
import valmevia.player.activity.PlaylistMovieActivity;

/**
 * mode 3: FilterActivity's category at position was picked; paging restarts and its first page
 * loads. mode 4 and 5: the live or movie playlist selects the category at position.
 */
public final class CategorySelectRunnable implements Runnable {

    public final Object activity;
    public final int position;
    public final int mode;

    public CategorySelectRunnable(Object activity, int position, int mode) {
        this.activity = activity;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 3:
                // The activity's type must match mode, or the cast throws a ClassCastException.
                FilterActivity filter = (FilterActivity) activity;
                // page is reset to 1 before loadItems, so the load starts from the first page;
                // position is not read in mode 3.
                filter.page = 1;
                filter.isFirstLoad = false;
                filter.loadItems();
                return;
            case 4:
                ((PlaylistLiveTvActivity) activity).selectCategory(position);
                return;
            // Every mode other than 3 and 4 ends here and is treated as the movie playlist.
            default:
                ((PlaylistMovieActivity) activity).selectCategory(position);
        }
    }
}
