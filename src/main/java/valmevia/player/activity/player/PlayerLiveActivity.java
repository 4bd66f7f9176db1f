/*
 * Plays a live channel chosen through the static AppConstants list and index, and builds stream
 * addresses from the saved login in the "streambox_sph" preferences. getLayoutId lets the base
 * class set the player layout before onCreate looks up views. liveUrl picks the extension and
 * calls streamUrl, which builds the path on panelUrl. apiUrl reuses panelUrl for player_api.php.
 */
package valmevia.player.activity.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import constants.AppConstants;
import models.Channel;
import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;
import valmevia.player.util.player.CustomPlayerView;

/** Plays the channel at AppConstants.channelIndex of AppConstants.channelList. */
public class PlayerLiveActivity extends AppCompatActivity {

    public Channel channel;

    /**
     * Returning the layout here makes AppCompatActivity.onCreate set it, so the views exist once
     * super.onCreate returns.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must set AppConstants.channelIndex inside channelList before opening this
        // screen, or get throws.
        channel = (Channel) AppConstants.channelList.get(AppConstants.channelIndex);
        ((TextView) findViewById(R.id.channel_title)).setText(channel.title);
        ((CustomPlayerView) findViewById(R.id.player_view)).play(liveUrl(this, channel.url));
    }

    /** Stream format 2 is m3u8, the others ts. */
    public static String liveUrl(Context context, String id) {
        // Any other value gives ts, including the default 0 when no format is saved.
        boolean m3u8 = context.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE).getInt("stream_format", 0) == 2;
        return streamUrl(context, "live", id, m3u8 ? "m3u8" : "ts");
    }

    /**
     * A playlist channel's url is its address; a catalogue one holds its id, played from the panel
     * of the saved login as url[:port]/type/user/password/id.extension.
     */
    public static String streamUrl(Context context, String type, String id, String extension) {
        if (id.contains("://")) {
            return id;
        }
        SharedPreferences sph = context.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
        return panelUrl(sph) + "/" + type + "/" + sph.getString("user_name", "") + "/" + sph.getString("key", "") + "/" + id
                + "." + extension;
    }

    /** The saved login's player_api.php address for action (with its own parameters). */
    public static String apiUrl(SharedPreferences sph, String action) {
        // Only user name and password are Uri-encoded; action is appended raw, so it can carry its
        // own "&" parameters.
        return panelUrl(sph) + "/player_api.php?username=" + Uri.encode(sph.getString("user_name", ""))
                + "&password=" + Uri.encode(sph.getString("key", "")) + "&action=" + action;
    }

    /** The saved login's panel address, url[:port]. */
    public static String panelUrl(SharedPreferences sph) {
        String url = sph.getString("url", "");
        String port = sph.getString("port", "");
        return Uri.parse(url).getPort() < 0 && !port.isEmpty() ? url + ":" + port : url;
    }
}
