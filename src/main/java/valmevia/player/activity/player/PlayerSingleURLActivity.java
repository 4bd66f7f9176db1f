/*
 * Plays one address passed in the intent. getLayoutId lets the base class set the player layout,
 * then onCreate shows the "channel_title" extra and plays the "channel_url" extra as given, with
 * no address building.
 */
package valmevia.player.activity.player;

import android.os.Bundle;
import android.widget.TextView;

import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;
import valmevia.player.util.player.CustomPlayerView;

/** Plays the "channel_url" extra under its "channel_title". */
public class PlayerSingleURLActivity extends AppCompatActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is already set here, by the base class through getLayoutId.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.channel_title)).setText(getIntent().getStringExtra("channel_title"));
        ((CustomPlayerView) findViewById(R.id.player_view)).play(getIntent().getStringExtra("channel_url"));
    }
}
