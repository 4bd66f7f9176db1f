/*
 * One listener class serves two toolbar buttons, and kind, fixed when it is built, picks the
 * action. The search launch carries the extra page=Movie and does not finish FilterActivity, so
 * the filter screen stays in the back stack under the search.
 */
package app.controller;

import android.content.Intent;
import android.view.View;

import valmevia.player.activity.FilterActivity;
import valmevia.player.activity.SearchActivity;

/** Toolbar clicks on FilterActivity: kind 0 closes it, any other kind opens the movie search. */
public final class BackClickListener implements View.OnClickListener {

    public final FilterActivity activity;
    public final int kind;

    public BackClickListener(FilterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, SearchActivity.class).putExtra("page", "Movie"));
        }
    }
}
