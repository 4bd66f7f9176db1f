/*
 * One class serves two toolbar buttons, with kind fixed when it is built. The search launch
 * carries the extra page=MoviePlaylist and leaves FilterPlaylistActivity in the back stack under
 * the search screen.
 */
package app.controller;

import android.content.Intent;
import android.view.View;

import valmevia.player.activity.FilterPlaylistActivity;
import valmevia.player.activity.SearchActivity;

/** Toolbar clicks on FilterPlaylistActivity: kind 0 closes it, any other kind opens search. */
public final class ItemClickListener implements View.OnClickListener {

    public final FilterPlaylistActivity activity;
    public final int kind;

    public ItemClickListener(FilterPlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, SearchActivity.class).putExtra("page", "MoviePlaylist"));
        }
    }
}
