/*
 * Runnable that carries out one of two deferred actions on a FilterPlaylistActivity for a category
 * position, chosen by mode. Mode 0 passes the position to selectCategory. Any other mode resets
 * the activity's paging state and then does one of two things, depending on whether PlayerPrefs
 * reports that category's name as restricted: it constructs an Mq with a FilterPlaylistCallback in
 * mode 1, or it calls loadItems directly.
 */
package app.controller;

import com.google.android.gms.internal.ads.Mq;

import valmevia.player.activity.FilterPlaylistActivity;
import valmevia.player.util.PlayerPrefs;
import models.Category;

public final class FilterPlaylistTask implements Runnable {

    /**
     * Only 0 is distinguished; every other value takes the reset-and-load path.
     */
    public final int mode;
    public final FilterPlaylistActivity activity;
    public final int position;

    public FilterPlaylistTask(FilterPlaylistActivity filterPlaylistActivity, int position, int mode) {
        this.mode = mode;
        this.activity = filterPlaylistActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        int i = this.position;
        FilterPlaylistActivity filterPlaylistActivity = this.activity;
        switch (this.mode) {
            case 0:
                filterPlaylistActivity.selectCategory(i);
                return;
            default:
                // Paging restarts at page 1 with all three flags cleared, so the next load starts
                // the category from the beginning instead of adding to the previous list.
                if (!filterPlaylistActivity.items.isEmpty()) {
                    filterPlaylistActivity.items.clear();
                }
                filterPlaylistActivity.isLoading = Boolean.FALSE;
                filterPlaylistActivity.isLastPage = Boolean.FALSE;
                filterPlaylistActivity.isScrolling = Boolean.FALSE;
                filterPlaylistActivity.page = 1;
                // Restricted categories go through the dialog first, the rest load directly
                if (PlayerPrefs.isRestricted(((Category) filterPlaylistActivity.categories.get(i)).name)) {
                    new Mq(filterPlaylistActivity, filterPlaylistActivity.sharedPref, new FilterPlaylistCallback(filterPlaylistActivity, 1));
                    return;
                } else {
                    filterPlaylistActivity.loadItems();
                    return;
                }
        }
    }
}
