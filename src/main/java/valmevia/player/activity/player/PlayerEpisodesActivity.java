package valmevia.player.activity.player;

import android.os.Bundle;

import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;

/** Plays the episodes of a series one after the other. */
public class PlayerEpisodesActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_episodes);
        // completed by the issue on PlayerEpisodesActivity
    }
}
