/*
 * Handles the toolbar buttons of a PlaylistMovieActivity. Kind 0 closes the screen, and kind 1
 * opens a CategoryDialog whose picks return through a MoviePlaylistCallback. Every other kind
 * opens SearchActivity with page set to MoviePlaylist.
 */
package app.controller;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import dialogs.CategoryDialog;

import valmevia.player.activity.PlaylistMovieActivity;
import valmevia.player.activity.SearchActivity;

public final class PlaylistMovieClickListener implements View.OnClickListener {

    public final int kind;
    public final PlaylistMovieActivity activity;

    public PlaylistMovieClickListener(PlaylistMovieActivity playlistMovieActivity, int kind) {
        this.kind = kind;
        this.activity = playlistMovieActivity;
    }

    @Override
    public final void onClick(View v) {
        PlaylistMovieActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                Objects.requireNonNull(activity);
                // Kind 2 is not 0, so MoviePlaylistCallback posts each pick as a
                // CategorySelectRunnable rather than calling categoryList.t.
                new CategoryDialog(activity, 2, new MoviePlaylistCallback(activity, 2));
                return;
            default:
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "MoviePlaylist");
                activity.startActivity(intent);
                return;
        }
    }
}
