/*
 * Click listener for LiveTvActivity controls: mode 0 finishes the activity, mode 1 opens a
 * CategoryPopup, and any other value opens SearchActivity.
 */
package app.controller;

import android.content.Intent;
import android.view.View;

import valmevia.player.activity.LiveTvActivity;
import valmevia.player.activity.SearchActivity;
import popups.CategoryPopup;

public final class LiveTvClickListener implements View.OnClickListener {

    public final int mode;
    public final LiveTvActivity activity;

    public LiveTvClickListener(LiveTvActivity liveTvActivity, int mode) {
        this.mode = mode;
        this.activity = liveTvActivity;
    }

    @Override
    public final void onClick(View view) {
        LiveTvActivity liveTvActivity = this.activity;
        switch (this.mode) {
            case 0:
                liveTvActivity.finish();
                return;
            case 1:
                // Mode 2 falls to LiveTvCallback's default branch, so a choice in the popup loads
                // that category unless it is the current one.
                new CategoryPopup(liveTvActivity, 1, new LiveTvCallback(liveTvActivity, 2));
                return;
            default:
                Intent intent = new Intent(liveTvActivity, SearchActivity.class);
                // Passes the section name "Live" to SearchActivity under the key "page".
                intent.putExtra("page", "Live");
                liveTvActivity.startActivity(intent);
                return;
        }
    }
}
