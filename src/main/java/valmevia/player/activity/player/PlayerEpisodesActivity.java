/*
 * Plays one episode from the static episodes list. onCreate sets the player layout, takes the
 * entry at episodes.position, shows its title and hands its url to CustomPlayerView.play.
 */
package valmevia.player.activity.player;

import android.os.Bundle;
import android.widget.TextView;

import episodes.EpisodeList;
import models.Channel;
import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;
import valmevia.player.util.player.CustomPlayerView;

/** Plays the episodes of a series, set in the shared list before it opens, from its position. */
public class PlayerEpisodesActivity extends AppCompatActivity {

    /**
     * Static and shared, so the opener must fill episodes and set position first; a position
     * outside the list makes get throw in onCreate.
     */
    public static final EpisodeList episodes = new EpisodeList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        Channel episode = episodes.episodes.get(episodes.position);
        ((TextView) findViewById(R.id.channel_title)).setText(episode.title);
        ((CustomPlayerView) findViewById(R.id.player_view)).play(episode.url);
    }
}
