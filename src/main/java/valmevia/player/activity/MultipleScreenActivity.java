/*
 * Four screens each get their own player, built in play and stored in the player1 to player4 field
 * for that screen, with a MultipleScreenListener tagged with the screen number following each one.
 * Views are found once in onCreate, and onDestroy releases all four players before the activity
 * goes.
 */
package valmevia.player.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.controller.MultipleScreenListener;

import constants.AppConstants;
import models.Channel;

import t0.b0_2;

import valmevia.player.R;
import valmevia.player.activity.player.PlayerLiveActivity;
import valmevia.player.util.AppCompatActivity;

/**
 * Four players side by side. Like the other players it opens with no extras: the screens play four
 * channels of AppConstants.channelList from channelIndex on.
 */
public class MultipleScreenActivity extends AppCompatActivity {

    /**
     * Title view ids, indexed by screen number 0 to 3.
     */
    private static final int[] TITLES = {R.id.screen1_title, R.id.screen2_title, R.id.screen3_title, R.id.screen4_title};

    public b0_2 player1, player2, player3, player4;
    public View playerView1, playerView2, playerView3, playerView4;
    public View bufferingView1, bufferingView2, bufferingView3, bufferingView4;
    public View errorView1, errorView2, errorView3, errorView4;
    public boolean isLoading = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_screen);
        playerView1 = findViewById(R.id.player_view1);
        playerView2 = findViewById(R.id.player_view2);
        playerView3 = findViewById(R.id.player_view3);
        playerView4 = findViewById(R.id.player_view4);
        bufferingView1 = findViewById(R.id.buffering1);
        bufferingView2 = findViewById(R.id.buffering2);
        bufferingView3 = findViewById(R.id.buffering3);
        bufferingView4 = findViewById(R.id.buffering4);
        errorView1 = findViewById(R.id.error1);
        errorView2 = findViewById(R.id.error2);
        errorView3 = findViewById(R.id.error3);
        errorView4 = findViewById(R.id.error4);
        View[] buffering = {bufferingView1, bufferingView2, bufferingView3, bufferingView4};
        for (int i = 0; i < 4; i++) {
            // Screens take consecutive channels: with 6 channels and channelIndex 4, screens 0 and
            // 1 play channels 4 and 5, while screens 2 and 3 get no player and their buffering
            // views are hidden.
            int position = AppConstants.channelIndex + i;
            if (position < AppConstants.channelList.size()) {
                Channel channel = (Channel) AppConstants.channelList.get(position);
                play(i, PlayerLiveActivity.liveUrl(this, channel.url), channel.title);
            } else {
                buffering[i].setVisibility(View.GONE);
            }
        }
    }

    private void play(int screen, String url, String title) {
        ((TextView) findViewById(TITLES[screen])).setText(title);
        // The player is stored before its listener and media are set, so the field for this screen
        // refers to it from the start.
        b0_2 player = new b0_2();
        setPlayer(screen, player);
        player.addListener(new MultipleScreenListener(this, screen));
        player.setMediaUri(url);
        player.g(true);
        player.prepare();
    }

    private void setPlayer(int screen, b0_2 player) {
        // Any screen other than 0, 1 or 2 lands in player4.
        if (screen == 0) {
            player1 = player;
        } else if (screen == 1) {
            player2 = player;
        } else if (screen == 2) {
            player3 = player;
        } else {
            player4 = player;
        }
    }

    private void release(int screen) {
        // Picks that screen's current player from a snapshot array; screens that never got a
        // player hold null and are skipped.
        b0_2 player = new b0_2[] {player1, player2, player3, player4}[screen];
        if (player != null) {
            player.g(false);
            player.a1();
            player.U0();
            // Clearing the field means a second release of the same screen does nothing.
            setPlayer(screen, null);
        }
    }

    @Override
    protected void onDestroy() {
        // All four players are handled before super.onDestroy().
        for (int i = 0; i < 4; i++) {
            release(i);
        }
        super.onDestroy();
    }
}
