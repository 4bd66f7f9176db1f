package valmevia.player.activity.player;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import constants.AppConstants;
import models.Channel;
import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;

/** Plays the channel at AppConstants.channelIndex of AppConstants.channelList. */
public class PlayerLiveActivity extends AppCompatActivity {

    public Channel channel;

    @Override
    public int setContentViewID() {
        return R.layout.activity_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channel = (Channel) AppConstants.channelList.get(AppConstants.channelIndex);
        ((TextView) findViewById(R.id.channel_title)).setText(channel.title);
        // A catalogue channel's url holds its stream id; the panel address that turns it into a
        // stream URL is completed by the issue on PlayerLiveActivity.
        VideoView video = findViewById(R.id.video_view);
        video.setVideoURI(Uri.parse(channel.url));
        video.start();
    }
}
