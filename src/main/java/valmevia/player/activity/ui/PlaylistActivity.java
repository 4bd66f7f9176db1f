package valmevia.player.activity.ui;

import android.os.Bundle;

import valmevia.player.R;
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
        // completed by the issue on PlaylistActivity
    }
}
