/*
 * Shows a CategoryDialog over the activity's categories as soon as it is constructed, and forwards
 * the pick to listener.onSelected.
 */
package popups;

import dialogs.CategoryDialog;
import listeners.CategorySelectListener;
import valmevia.player.activity.LiveTvActivity;

/** Lists the live categories (kind 1); a pick goes to the listener. */
public final class CategoryPopup {

    public CategoryPopup(LiveTvActivity activity, int kind, CategorySelectListener listener) {
        CategoryDialog.show(activity, activity.categories, listener::onSelected);
    }
}
