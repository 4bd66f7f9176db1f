package valmevia.player.activity.player;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;

/** Plays the "channel_url" extra under its "channel_title". */
public class PlayerSingleURLActivity extends AppCompatActivity {

    @Override
    public int setContentViewID() {
        return R.layout.activity_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.channel_title)).setText(getIntent().getStringExtra("channel_title"));
        VideoView video = findViewById(R.id.video_view);
        video.setVideoURI(Uri.parse(String.valueOf(getIntent().getStringExtra("channel_url"))));
        video.start();
    }
}
