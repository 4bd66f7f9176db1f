/*
 * Exercises the player screens, the movie details screen and the speed test under Robolectric
 * against an HttpServer on a random local port. The server records every requested path and
 * answers with blocks of zero bytes. setUp resets the static channel and episode lists, saves that
 * server as the panel URL with user "u" and key "p", and points the speedtest.url property at its
 * slow /file path; tearDown stops the server and clears the property. Tests start activities, wait
 * for player state, error views or text, and check which paths were requested.
 */
package valmevia.player;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static valmevia.player.Screens.*;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.cache.StreamboxCache;
import app.controller.*;
import constants.AppConstants;
import models.Channel;
import t0.j;
import valmevia.player.activity.*;
import valmevia.player.activity.player.*;
import valmevia.player.util.PlayerPrefs;
import valmevia.player.util.player.CustomPlayerView;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Written by server threads while the test thread reads it, hence a copy-on-write list.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;
    /**
     * URL on a port with nothing listening, used to make playback fail with ConnectException.
     */
    private String refused;

    @Before
    public void setUp() throws Exception {
        // The static lists are reset so each test's channels and episodes start at index 0.
        AppConstants.channelList.clear();
        AppConstants.channelIndex = 0;
        PlayerEpisodesActivity.episodes.episodes.clear();
        PlayerEpisodesActivity.episodes.position = 0;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // Length 0 sends the body chunked, of unknown size, ending when the stream closes.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                // /file gets three 32768-byte blocks after pauses of 0, 250 and 500 ms (i * 250
                // ms), about 96 KB over 0.75 s, so the speed test has a download to measure. Every
                // other path gets one block at once.
                for (int i = 0; i < (exchange.getRequestURI().getPath().equals("/file") ? 3 : 1); i++) {
                    LockSupport.parkNanos(i * 250_000_000L);
                    out.write(new byte[32768]);
                    out.flush();
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The socket takes a free port and is closed again at once, leaving a port that nothing
        // listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            refused = "http://127.0.0.1:" + socket.getLocalPort() + "/x";
        }
        // Player URLs are built from url, user_name and key, as the /live/u/p/7.m3u8 path below
        // shows, and stream_format 2 gives the .m3u8 form.
        app.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE).edit().putString("url", base).putString("user_name", "u")
                .putString("key", "p").putInt("stream_format", 2).commit();
        System.setProperty("speedtest.url", base + "/file");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("speedtest.url");
    }

    @Test
    public void singleLiveAndEpisodePlayersPlayOrShowTheError() throws Exception {
        // A plain URL is played as given, and the test waits until the view's player reaches state
        // 3.
        PlayerSingleURLActivity single = Robolectric.buildActivity(PlayerSingleURLActivity.class, new Intent()
                .putExtra("channel_title", "Clip").putExtra("channel_url", base + "/clip.mp4")).setup().get();
        await(() -> ((CustomPlayerView) single.findViewById(R.id.player_view)).player.state == 3);

        // A channel with id 7 becomes /live/u/p/7.m3u8 on the saved server.
        AppConstants.channelList.add(new Channel("One", "7", "", ""));
        PlayerLiveActivity live = Robolectric.buildActivity(PlayerLiveActivity.class).setup().get();
        await(() -> ((CustomPlayerView) live.findViewById(R.id.player_view)).player.state == 3);
        assertTrue(paths.contains("/live/u/p/7.m3u8"));

        // The episode URL points at the refused port, so the error text names ConnectException.
        // Playing a working URL on the same view then hides the error and leaves no top drawable.
        PlayerEpisodesActivity.episodes.episodes.add(new Channel("E1", refused, "", ""));
        CustomPlayerView view = Robolectric.buildActivity(PlayerEpisodesActivity.class).setup().get()
                .findViewById(R.id.player_view);
        await(() -> view.errorView.getVisibility() == View.VISIBLE);
        assertTrue(view.errorView.getText().toString().contains("ConnectException"));
        view.play(base + "/ok");
        await(() -> view.errorView.getVisibility() == View.GONE);
        assertNull(view.errorView.getCompoundDrawables()[1]);
    }

    @Test
    public void multiScreenPlaysFourChannelsAndAnErrorStopsOnlyItsScreen() throws Exception {
        // Screens 1 and 3 get channel ids, screen 2 the refused URL and screen 4 a full URL. Each
        // title is "T" plus the URL's length, so "1" gives "T1".
        for (String url : new String[] {"1", refused, "3", base + "/four"}) {
            AppConstants.channelList.add(new Channel("T" + url.length(), url, "", ""));
        }
        MultipleScreenActivity screens = Robolectric.buildActivity(MultipleScreenActivity.class).setup().get();
        // Waits until screen 2 has failed while the other three reach state 3.
        await(() -> screens.errorView2.getVisibility() == View.VISIBLE && screens.player1.state == 3 && screens.player3.state == 3
                && screens.player4.state == 3);
        assertTrue(paths.containsAll(List.of("/live/u/p/1.m3u8", "/live/u/p/3.m3u8", "/four")));
        assertEquals(View.VISIBLE, screens.findViewById(R.id.screen1_controls).getVisibility());
        assertEquals("T1", ((TextView) screens.findViewById(R.id.screen1_title)).getText().toString());
        assertEquals(false, screens.isLoading);
        // The failed screen has no player, a hidden buffering view and invisible controls, and the
        // toast carries the error.
        assertNull(screens.player2);
        assertEquals(View.GONE, screens.bufferingView2.getVisibility());
        assertEquals(View.INVISIBLE, screens.findViewById(R.id.screen2_controls).getVisibility());
        assertTrue(getTextOfLatestToast().contains("ConnectException"));

        // After these two calls the test expects player1 to be gone, "again" as the latest toast
        // and player3 still in state 3.
        new MultipleScreenListener(screens, 0).R(new j("gone", null));
        new MultipleScreenListener(screens, 0).R(new j("again", null));
        assertNull(screens.player1);
        assertEquals("again", getTextOfLatestToast());
        assertEquals(3, screens.player3.state);
        // With isLoading set beforehand, the expected outcome is buffering view 4 shown and
        // isLoading still true.
        screens.isLoading = true;
        new MultipleScreenListener(screens, 3).x(2, true);
        new MultipleScreenListener(screens, 1).x(3, true);
        assertEquals(View.VISIBLE, screens.bufferingView4.getVisibility());
        assertTrue(screens.isLoading);
    }

    @Test
    public void movieDetailsPlayTheMovieAndControlTheTrailer() {
        // Two films in category 1; only the second has a name, an mkv extension and a trailer id,
        // and it is the one clicked at grid index 1.
        PlayerPrefs.writeFile(app, "json_movie_cat.json", "[{\"category_id\":\"1\"}]");
        new StreamboxCache(app).saveMovies("[{\"stream_id\":\"4\",\"category_id\":\"1\"},{\"stream_id\":\"5\","
                + "\"category_id\":\"1\",\"name\":\"Film\",\"container_extension\":\"mkv\",\"youtube_trailer\":\"abc\"}]");
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class).setup().get();
        ((ViewGroup) movies.findViewById(R.id.grid_view)).getChildAt(1).performClick();
        DetailsMovieActivity details = Robolectric.buildActivity(DetailsMovieActivity.class,
                shadowOf(movies).getNextStartedActivity()).setup().get();
        // Runs pending main-thread work so the details are bound before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Film", ((TextView) details.findViewById(R.id.movie_title)).getText().toString());
        details.findViewById(R.id.movie_play).performClick();
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(PlayerSingleURLActivity.class.getName(), play.getComponent().getClassName());
        // A movie URL is /movie/user/key/stream_id.container_extension on the saved server.
        assertEquals(base + "/movie/u/p/5.mkv", play.getStringExtra("channel_url"));

        assertEquals("abc", details.trailerPlayer.videoId);
        ImageView action = details.findViewById(R.id.yt_action_button);
        // The first click shows the play icon and the second the pause icon.
        action.performClick();
        assertEquals(android.R.drawable.ic_media_play, shadowOf(action.getDrawable()).getCreatedFromResId());
        action.performClick();
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(action.getDrawable()).getCreatedFromResId());
        View controls = details.findViewById(R.id.yt_controls_container);
        // Tapping the root fades the controls out and tapping them fades them back in, each
        // checked after 400 ms of main-looper time.
        details.findViewById(R.id.yt_controls_root).performClick();
        idleMainLooper(400, MILLISECONDS);
        assertEquals(0f, controls.getAlpha(), 0f);
        controls.performClick();
        idleMainLooper(400, MILLISECONDS);
        assertEquals(1f, controls.getAlpha(), 0f);
    }

    @Test
    public void speedTestStartsAgainAfterAnOfflineTryAndMeasuresTheDownload() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, start gives the no-internet toast and the button stays shown.
        // The saved network info is put back for the second try.
        shadowOf(cm).setActiveNetworkInfo(null);
        NetworkSpeedActivity speed = Robolectric.buildActivity(NetworkSpeedActivity.class).setup().get();
        speed.startButton.performClick();
        idleMainLooper(500, MILLISECONDS);
        assertEquals(speed.getString(R.string.no_internet_connection), getTextOfLatestToast());
        assertTrue(speed.startButton.isShown());

        shadowOf(cm).setActiveNetworkInfo(online);
        speed.startButton.performClick();
        // The containers swap at once on click, and the start button is gone after 500 ms.
        assertEquals(View.GONE, speed.findViewById(R.id.speed_start_container).getVisibility());
        assertEquals(View.VISIBLE, speed.findViewById(R.id.speed_progress_container).getVisibility());
        idleMainLooper(500, MILLISECONDS);
        assertEquals(View.GONE, speed.startButton.getVisibility());
        // Waits for the total, which appears once the /file download has been measured; the
        // pointer then rests at currentDegree.
        await(() -> speed.totalSpeedView.getText().length() > 0);
        assertTrue(speed.downloadSpeedView.getText().toString().startsWith("Download Speed: "));
        assertTrue(speed.totalSpeedView.getText().toString().matches("Total Speed: [0-9.]+ Mbps"));
        assertEquals(NetworkSpeedActivity.currentDegree, speed.pointerView.getRotation(), 0f);
    }

    @Test
    public void theNeedleFollowsTheSpeed() {
        NetworkSpeedActivity speed = Robolectric.buildActivity(NetworkSpeedActivity.class).setup().get();
        // onProgress(50) writes 50.00 Mbps to the download line. onFinished(250) sets lastDegree
        // to 90, the pointer rotation to 180 and the total line to 250.00 Mbps.
        ResultCallback callback = new ResultCallback(8, speed);
        callback.onProgress(50);
        assertEquals("Download Speed: 50.00 Mbps", speed.downloadSpeedView.getText().toString());
        callback.onFinished(250);
        assertEquals(90, NetworkSpeedActivity.lastDegree);
        assertEquals(180f, speed.pointerView.getRotation(), 0f);
        assertEquals("Total Speed: 250.00 Mbps", speed.totalSpeedView.getText().toString());
    }

}
