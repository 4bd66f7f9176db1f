/*
 * Home screen for a playlist login. onCreate sets the layout, keeps the screen on and hides the
 * system bars through PlayerPrefs. It then wires three buttons to the live, movie and filter
 * playlist screens through open.
 */
package valmevia.player.activity.ui;

import android.content.Intent;
import android.os.Bundle;

import valmevia.player.R;
import valmevia.player.activity.FilterPlaylistActivity;
import valmevia.player.activity.PlaylistLiveTvActivity;
import valmevia.player.activity.PlaylistMovieActivity;
import valmevia.player.util.AppCompatActivity;
import valmevia.player.util.PlayerPrefs;

/** The playlist login's home: the saved playlist's channels and movies. */
public class PlaylistActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        PlayerPrefs.setupWindow(this);
        PlayerPrefs.hideSystemBars(this);
        open(R.id.playlist_live, PlaylistLiveTvActivity.class);
        open(R.id.playlist_movies, PlaylistMovieActivity.class);
        open(R.id.playlist_filter, FilterPlaylistActivity.class);
    }

    /**
     * Binds the button's click to start screen. The id must exist in activity_playlist, or
     * findViewById returns null and this throws.
     */
    private void open(int button, Class<?> screen) {
        findViewById(button).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
