/*
 * Drives the sign-in screens end to end under Robolectric against a local PanelServer. Before each
 * test a panel starts with two accounts, category and stream lists and an M3U playlist, and after
 * each test it is closed. Each test starts an activity, fills fields or clicks rows, then waits
 * for the next started activity or a toast. It then checks what the login left in the
 * "streambox_sph" preferences, the StreamboxCache and the UserRepository. Some tests hand a panel
 * reply straight to PanelTask.answerLogin with a LoginResultCallback, so the reply is judged
 * without going through the form.
 */
package valmevia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valmevia.player.Screens.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import app.cache.StreamboxCache;
import app.controller.LoginResultCallback;
import app.controller.PanelTask;
import app.repo.UserRepository;
import models.Category;
import models.DeviceUser;
import models.SavedUser;
import panel.PanelServer;
import valmevia.player.activity.GetActivity;
import valmevia.player.activity.SelectPlayerActivity;
import valmevia.player.activity.SignInActivity;
import valmevia.player.activity.SignInDeviceActivity;
import valmevia.player.activity.UsersListActivity;
import valmevia.player.activity.ui.ModernDashboardActivity;
import valmevia.player.activity.ui.PlaylistActivity;
import valmevia.player.util.PlayerPrefs;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Application context shared with the activities under test, so the preferences, cache and
     * repository built from it see what the app wrote.
     */
    final Context app = RuntimeEnvironment.getApplication();
    PanelServer panel;
    /**
     * base is the panel's root URL on its random port; playlistUrl is its get.php with ann's
     * credentials, the URL a playlist login loads.
     */
    String base;
    String playlistUrl;

    @Before
    public void startPanel() throws Exception {
        // ann expires one day after now (expiry in epoch seconds), while old expired at 1000
        // seconds, so old is refused like an unknown user. The lists hold one live category, one
        // live stream, two films and one series, the counts checked as "1 2 1" below.
        panel = new PanelServer().account("ann", "pw", System.currentTimeMillis() / 1000 + 86400).account("old", "pw", 1000)
                .list("get_live_categories", cat("1", "News"))
                .list("get_live_streams", "[{\"name\":\"BBC\",\"stream_id\":\"7\",\"stream_type\":\"live\"}]")
                .list("get_vod_streams", "[{\"name\":\"Up\"},{\"name\":\"Cars\"}]")
                .list("get_series_categories", cat("5", "Drama"))
                .list("get_series", "[{\"name\":\"Lost\",\"series_id\":\"11\",\"category_id\":\"5\"}]");
        // The title and the group-title both contain commas, so playlistLogin can check that "BBC,
        // Two" and "News, World" are kept whole.
        panel.playlist = "#EXTM3U\n#EXTINF:-1 tvg-logo=\"l.png\" group-title=\"News, World\",BBC, Two\nhttp://127.0.0.1/7.ts\n";
        base = "http://127.0.0.1:" + panel.port();
        playlistUrl = base + "/get.php?username=ann&password=pw";
    }

    @After
    public void stopPanel() {
        panel.close();
    }

    @Test
    public void signInFetchesTheCatalogueAndOpensTheMainScreen() {
        SignInActivity activity = start(SignInActivity.class);
        signIn(activity, "ann", "pw");
        // Checked right after the click, before the panel answers, so the progress view shows the
        // request is in flight.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_sign_in_progress).getVisibility());
        opened(activity, ModernDashboardActivity.class);
        StreamboxCache cache = new StreamboxCache(app);
        assertEquals("News", ((Category) cache.getLiveCategories().get(0)).name);
        // One live stream, two films and one series, matching the panel lists.
        assertEquals("1 2 1", cache.getLiveCount() + " " + cache.getMovieCount() + " " + cache.getSeriesCount());
        // A plain form sign-in is recorded as "one_ui"; the stream entry point records "stream"
        // instead.
        assertEquals("one_ui", settings().getString("login_type", null));
        assertEquals(2, settings().getInt("stream_format", -1));
        // The signed-in account is saved, password included, as the repository's first user.
        assertEquals("pw", new UserRepository(app).getUsers().get(0).password);
    }

    @Test
    public void signInFormRules() {
        SignInActivity activity = start(SignInActivity.class);
        // With no servers in the database the server list is hidden and the no-server notice
        // shown.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_mac_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_no_server).getVisibility());
        // Of "A" and "B active" the marked entry is preselected, at index 1; the screen is started
        // again so it picks up the inserted rows.
        addServers("tbl_dns_stream", "A", "B active");
        activity = start(SignInActivity.class);
        assertEquals(2, activity.dnsAdapter.items.size());
        assertEquals(1, activity.dnsAdapter.selectedIndex);
        // Once tbl_dns_xui has rows the list holds its three entries, not all five rows, and
        // "Backup [on]" at index 1 is selected rather than "Other (ON)".
        addServers("tbl_dns_xui", "Main", "Backup [on]", "Other (ON)");
        activity = start(SignInActivity.class);
        assertEquals(3, activity.dnsAdapter.items.size());
        assertEquals(1, activity.dnsAdapter.selectedIndex);

        ImageView eye = activity.findViewById(R.id.btn_show_password);
        // One click reveals the password and swaps the eye icon to its on drawable.
        eye.performClick();
        assertTrue(activity.passwordField.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.drawable.ic_eye_on, shadowOf(eye.getDrawable()).getCreatedFromResId());

        // An empty password is refused with a toast before any progress is shown.
        signIn(activity, "ann", "");
        assertEquals(app.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_sign_in_progress).getVisibility());
        // Back on this screen asks for confirmation with a dialog instead of leaving.
        activity.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void refusedExpiredAndStreamLogins() {
        // An unknown user and the expired "old" account get the same toast. For both, the button
        // text comes back, no screen opens and islogged stays false.
        for (String user : new String[]{"nobody", "old"}) {
            // Reset so the awaited toast comes from this round and not the previous one.
            ShadowToast.reset();
            SignInActivity activity = start(SignInActivity.class);
            signIn(activity, user, "pw");
            awaitToast(app.getString(R.string.invalid_username_or_password));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_sign_in_text).getVisibility());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(settings().getBoolean("islogged", false));
        }
        // The "from" extra set to "stream" changes the recorded login type, while the same account
        // still reaches the dashboard.
        SignInActivity stream = Robolectric.buildActivity(SignInActivity.class,
                new Intent(app, SignInActivity.class).putExtra("from", "stream")).setup().get();
        signIn(stream, "ann", "pw");
        opened(stream, ModernDashboardActivity.class);
        assertEquals("stream", settings().getString("login_type", null));
    }

    @Test
    public void savedUsersLogIn() {
        UsersListActivity empty = start(UsersListActivity.class);
        // The empty state appears asynchronously, hence the wait before checking the list's
        // visibility.
        await(() -> empty.emptyStateContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.usersList.getVisibility());
        empty.findViewById(R.id.btn_add_user).performClick();
        opened(empty, SignInActivity.class);
        // With the leanback feature on, the add button is expected to take focus. The feature is
        // switched off again so the later screens run without it.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        UsersListActivity tv = start(UsersListActivity.class);
        await(() -> tv.findViewById(R.id.btn_add_user).isFocused());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, false);

        // A saved "xui" user reaches the dashboard recorded as "one_ui". Afterwards the repository
        // is expected to be empty, which also lets the next clickSavedUser find exactly one row.
        UsersListActivity users = clickSavedUser(new SavedUser("Ann", "ann", "pw", base, "xui"));
        assertTrue(users.loadingDialog.isShowing());
        opened(users, ModernDashboardActivity.class);
        assertTrue(new UserRepository(app).getUsers().isEmpty());
        assertEquals("one_ui", settings().getString("login_type", null));
        assertEquals(2, new StreamboxCache(app).getMovieCount());

        // A "playlist" user with an empty password loads playlistUrl and opens the playlist screen
        // with its single stream.
        opened(clickSavedUser(new SavedUser("List", "list", "", playlistUrl, "playlist")), PlaylistActivity.class);
        assertEquals(1, new StreamboxCache(app).getPlaylistStreams().size());
        assertEquals("playlist", settings().getString("login_type", null));

        // A saved user with no type gets the generic error toast and opens nothing.
        UsersListActivity broken = clickSavedUser(new SavedUser("Bob", "ann", "pw", base, null));
        awaitToast(app.getString(R.string.something_went_wrong_please_try_again));
        assertNull(shadowOf(broken).getNextStartedActivity());
    }

    @Test
    public void answerChecksAndStreamFormat() {
        // Each row is expiry, allowed_output_formats and the expected stream_format, where -1
        // means refused. Expiry 1000 is long past while an empty expiry passes, and the formats
        // [], ["ts"] and ["m3u8","ts"] give 0, 1 and 2.
        String[][] cases = {{"1000", "[]", "-1"}, {"", "[]", "0"}, {"", "[\"ts\"]", "1"}, {"", "[\"m3u8\",\"ts\"]", "2"}};
        for (String[] row : cases) {
            UsersListActivity activity = start(UsersListActivity.class);
            // Cleared after the activity starts, so each row reads only what answerLogin wrote for
            // that row.
            settings().edit().clear().commit();
            // The reply text is passed in directly, so no request reaches the panel here.
            PanelTask.answerLogin(new LoginResultCallback(activity, new SavedUser("A", "ann", "pw", base, "stream"), 2),
                    "{\"user_info\":{\"auth\":1,\"status\":\"Active\",\"exp_date\":\"" + row[0]
                            + "\",\"allowed_output_formats\":" + row[1] + "}}", base);
            if (row[2].equals("-1")) {
                assertEquals(app.getString(R.string.invalid_username_or_password), ShadowToast.getTextOfLatestToast());
                assertFalse(settings().getBoolean("islogged", false));
                continue;
            }
            opened(activity, ModernDashboardActivity.class);
            assertEquals(Integer.parseInt(row[2]), settings().getInt("stream_format", -1));
        }
    }

    @Test
    public void playlistLogin() {
        // Fakes an earlier session, logged in and with a live count of 5, to show that loading a
        // playlist clears both.
        settings().edit().putBoolean("islogged", true).commit();
        app.getSharedPreferences("streambox_json", Context.MODE_PRIVATE).edit().putInt("live_size_all", 5).commit();
        GetActivity activity = load("Mine", playlistUrl);
        assertFalse(settings().getBoolean("islogged", true));
        assertEquals(0, new StreamboxCache(app).getLiveCount());
        opened(activity, PlaylistActivity.class);
        // The loader finishes itself after opening the playlist screen.
        assertTrue(activity.isFinishing());
        // The saved playlist file holds the parsed entry, with the commas inside the name and the
        // group kept.
        assertEquals("[{\"name\":\"BBC, Two\",\"url\":\"http://127.0.0.1/7.ts\",\"logo\":\"l.png\",\"group\":\"News, World\"}]",
                PlayerPrefs.readFile(app, "json_playlist.json"));
        assertEquals("playlist", settings().getString("login_type", null));
        assertEquals("Mine", settings().getString("user_name", null));
        SelectPlayerActivity grid = start(SelectPlayerActivity.class);
        View tiles = grid.findViewById(R.id.rv_options);
        ((ViewGroup) tiles).getChildAt(rows(tiles).indexOf("Watch")).performClick();
        UsersListActivity users = Robolectric.buildActivity(UsersListActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        await(() -> users.usersList.getChildCount() == 1);
        assertEquals(List.of("Mine"), rows(users.usersList));
        users.usersList.getChildAt(0).performClick();
        opened(users, PlaylistActivity.class);

        // A playlist with only the header gives the no-credential toast, and a URL with a wrong
        // password gives the load-failure toast.
        panel.playlist = "#EXTM3U\n";
        load("Mine", playlistUrl);
        awaitToast(app.getString(R.string.no_api_credential_found));
        load("Mine", base + "/get.php?username=ann&password=bad");
        awaitToast("The playlist could not be loaded");
    }

    @Test
    public void deviceLoginIsRefusedAndWorksFromBehind() {
        SignInDeviceActivity activity = start(SignInDeviceActivity.class);
        // Activating without a MAC address is refused with a toast and starts nothing.
        activity.findViewById(R.id.btn_activate).performClick();
        assertEquals(app.getString(R.string.invalid_mac_address), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The panel's real reply for ann is fetched and passed to answerLogin with a device user;
        // it reaches the dashboard recorded as "stream".
        PanelTask.answerLogin(new LoginResultCallback(activity, new DeviceUser("dev", "stream"), 1),
                PanelTask.fetch(base + "/player_api.php?username=ann&password=pw"), base);
        opened(activity, ModernDashboardActivity.class);
        assertEquals("stream", settings().getString("login_type", null));
    }

    /**
     * Builds a one-element JSON array holding a category with the given id and name.
     */
    static String cat(String id, String name) {
        return "[{\"category_id\":\"" + id + "\",\"category_name\":\"" + name + "\"}]";
    }

    /**
     * Preferences file where the app keeps the login state, login type, user name and stream
     * format.
     */
    SharedPreferences settings() {
        return app.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup() runs the lifecycle through resume and visible, so views are laid out and
        // clickable.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Host and port go into separate fields. The click starts the login, and the caller waits for
     * its result.
     */
    void signIn(SignInActivity activity, String user, String password) {
        activity.hostField.setText("127.0.0.1");
        activity.portField.setText(String.valueOf(panel.port()));
        activity.usernameField.setText(user);
        activity.passwordField.setText(password);
        activity.findViewById(R.id.btn_sign_in).performClick();
    }

    /**
     * Saves one user, opens the list, waits for its single row and clicks it. The wait for exactly
     * one row needs the repository to hold no other user.
     */
    UsersListActivity clickSavedUser(SavedUser user) {
        new UserRepository(app).addUser(user);
        UsersListActivity activity = start(UsersListActivity.class);
        await(() -> activity.usersList.getChildCount() == 1);
        activity.usersList.getChildAt(0).performClick();
        return activity;
    }

    /**
     * Fills the name and URL on the playlist loader and clicks load; callers wait for its toast or
     * its next screen.
     */
    static GetActivity load(String name, String url) {
        GetActivity activity = start(GetActivity.class);
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_url)).setText(url);
        activity.findViewById(R.id.btn_load).performClick();
        return activity;
    }

    void addServers(String table, String... names) {
        for (String name : names) {
            // The name is bound as a parameter, while the table name is put into the SQL as given.
            new UserRepository(app).getWritableDatabase().execSQL("INSERT INTO " + table + " (name) VALUES (?)", new Object[]{name});
        }
    }

    /**
     * Waits for any started activity, then takes it off the queue with getNextStartedActivity so
     * the next call sees the following one, and checks its class.
     */
    static void opened(Activity activity, Class<?> screen) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Matches the latest toast, so a toast with the same text from earlier also passes; callers
     * reset ShadowToast when a text repeats.
     */
    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

}
