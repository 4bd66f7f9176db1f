/*
 * Handles the toolbar buttons of a PlaylistLiveTvActivity. Kind 0 closes the screen, and kind 1
 * opens a CategoryDialog whose picks come back through a LiveTvPlaylistCallback. Every other kind
 * opens SearchActivity with page set to LivePlaylist.
 */
package app.controller;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import dialogs.CategoryDialog;

import valmevia.player.activity.PlaylistLiveTvActivity;
import valmevia.player.activity.SearchActivity;

public final class PlaylistLiveTvClickListener implements View.OnClickListener {

    public final int kind;
    public final PlaylistLiveTvActivity activity;

    public PlaylistLiveTvClickListener(PlaylistLiveTvActivity playlistLiveTvActivity, int kind) {
        this.kind = kind;
        this.activity = playlistLiveTvActivity;
    }

    @Override
    public final void onClick(View v) {
        PlaylistLiveTvActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                Objects.requireNonNull(activity);
                // Kind 3 is not 0, so the callback posts each picked category as a
                // CategorySelectRunnable instead of calling categoryList.t; the dialog object is
                // not kept here.
                new CategoryDialog(activity, 1, new LiveTvPlaylistCallback(activity, 3));
                return;
            default:
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "LivePlaylist");
                activity.startActivity(intent);
                return;
        }
    }
}
