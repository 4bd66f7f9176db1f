/*
 * Covers the catch-up, radio, settings cache, local video, single-stream and download screens
 * under Robolectric against a local PanelServer. setUp starts the panel with one account and an
 * EPG table of five programmes, points the login preferences at its port, and writes the category
 * and live-stream files. tearDown closes the panel and releases any static radio player. The
 * navigation helpers click a row by its text, check the started intent's target class and build
 * the next screen from it. For list screens, they also wait for the progress dialog to close.
 * stream(), program() and fill() build the JSON and files the screens read.
 */
package valmevia.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static valmevia.player.Screens.*;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.*;
import android.widget.*;

import java.io.*;
import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import app.controller.DeferredAction;
import app.model.PlaylistEntry;
import app.repo.UserRepository;
import app.ui.ActivityAsyncTask;
import panel.PanelServer;
import valmevia.player.activity.*;
import valmevia.player.activity.catchup.*;
import valmevia.player.activity.player.PlayerSingleURLActivity;
import valmevia.player.activity.setting.SettingActivity;
import valmevia.player.activity.ui.*;
import valmevia.player.util.PlayerPrefs;
import valmevia.player.util.player.CustomPlayerView;

@RunWith(RobolectricTestRunner.class)
public class CatchUpLocalTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences sph = context.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
    private PanelServer panel;
    private String base;

    @Before
    public void setUp() throws Exception {
        // program() Base64-encodes each title. Later is the only entry with has_archive 0, and it
        // never appears in the expected rows.
        panel = new PanelServer().account("ann", "pw", 4102444800L).list("get_simple_data_table", "{\"epg_listings\":[" + String.join(",",
                program("Morning", "06 08", 1), program("Late news", "05 21", 1), program("Night film", "05 23", 1),
                program("Match", "06 20", 1), program("Later", "07 10", 0)) + "]}");
        base = "http://127.0.0.1:" + panel.port();
        // Host and port are stored separately and joined with a colon, which yields the same base
        // that the played URLs are compared against.
        sph.edit().putString("url", "http://127.0.0.1").putString("port", String.valueOf(panel.port())).putString("user_name", "ann").putString("key", "pw").commit();
        PlayerPrefs.writeFile(context, "json_live_cat.json", "[{\"category_id\":\"1\",\"category_name\":\"News\"},"
                + "{\"category_id\":\"2\",\"category_name\":\"Sport\"},{\"category_id\":\"3\",\"category_name\":\"Kids\"}]");
        // News holds News 24 and World, the latter typed "created_live". Kids has tv_archive 0.
        // Category 4 holds the two radio streams.
        live(stream("News 24", 11, "1", "live", 1), stream("Sport", 21, "2", "live", 1), stream("Kids", 31, "3", "live", 0),
                stream("World", 12, "1", "created_live", 1), stream("Jazz FM", 41, "4", "radio_streams", 0),
                stream("Rock FM", 42, "4", "radio_streams", 0));
    }

    @After
    public void tearDown() {
        panel.close();
        // The radio player is static, so it is released and nulled to keep it out of the next
        // test.
        if (RadioActivity.player != null) {
            RadioActivity.player.U0();
            RadioActivity.player = null;
        }
    }

    @Test
    public void catchUpShowsReversedCategoriesChannelsAndDatesAndPlaysAProgramme() {
        // The reversed order gives Sport before News. Kids, whose only channel has tv_archive 0,
        // is expected to be missing.
        context.getSharedPreferences("streambox_json", Context.MODE_PRIVATE).edit().putBoolean("is_categories_order", true).commit();
        CatchUpActivity categories = fromMain("Catch-up", CatchUpActivity.class);
        assertEquals(List.of("Sport", "News"), rows(categories.recyclerView));
        ((EditText) categories.findViewById(R.id.filter)).setText("NEW");
        assertEquals(List.of("News"), rows(categories.recyclerView));
        CatchUpLiveActivity channels = next(categories.recyclerView, "News", CatchUpLiveActivity.class);
        assertEquals(List.of("World", "News 24"), rows(channels.recyclerView));
        ((EditText) channels.findViewById(R.id.filter)).setText("new");
        assertEquals(List.of("News 24"), rows(channels.recyclerView));
        CatchUpEpgActivity epg = next(channels.recyclerView, "News 24", CatchUpEpgActivity.class);
        await(() -> epg.recyclerView.getChildCount() > 0);
        // Dates are expected newest first, and each day lists only its archived programmes.
        assertEquals(List.of("Jan 06", "Jan 05"), rows(epg.findViewById(R.id.rvDate)));
        assertEquals(List.of("21:00  Late news", "23:00  Night film"), rows(epg.recyclerView));
        Intent play = played(click(epg.recyclerView, "23:00  Night film"));
        assertEquals("Night film", play.getStringExtra("channel_title"));
        // The timeshift URL is base/timeshift/user/key/minutes/start/stream id. 30 is program()'s
        // 1800-second slot in minutes, the start is the day with the hour written as "23-00", and
        // 11 is News 24's stream id.
        assertEquals(base + "/timeshift/ann/pw/30/2026-01-05:23-00/11.ts", play.getStringExtra("channel_url"));
        click(epg.findViewById(R.id.rvDate), "Jan 06");
        // Switching day reloads in the background, so the test waits until the first row shows the
        // new day's hour.
        await(() -> rows(epg.recyclerView).get(0).startsWith("08"));
        assertEquals(List.of("08:00  Morning", "20:00  Match"), rows(epg.recyclerView));
    }

    @Test
    public void radioPlaysAStreamWithThePlayerAndReloadsOnEachRun() {
        // The panel answers Rock FM's path, stream id 42, with an empty 200 response so the player
        // has a stream to open.
        panel.server.createContext("/live/ann/pw/42.ts", exchange -> exchange.sendResponseHeaders(200, -1));
        RadioActivity radio = fromMain("Radio", RadioActivity.class);
        await(() -> radio.recyclerView.getChildCount() > 0);
        assertEquals(List.of("Jazz FM", "Rock FM"), rows(radio.recyclerView));
        click(radio.recyclerView, "Rock FM");
        await(() -> RadioActivity.player.state == 3);
        assertEquals(3, RadioActivity.player.state);
        live(stream("Talk", 43, "4", "radio_streams", 0));
        // Running the deferred action reloads from the live file rewritten just before, so only
        // Talk remains.
        new DeferredAction(2, radio).run();
        await(() -> radio.recyclerView.getChildCount() == 1);
        assertEquals(List.of("Talk"), rows(radio.recyclerView));
    }

    @Test
    public void settingsShowTheCacheSizeAndClearBothCaches() throws Exception {
        // 2 MB nested two levels deep plus 1 MB in the external cache must show as "3 MB", so both
        // directories and their subfolders are counted.
        fill(new File(context.getCacheDir(), "a/b"), 2);
        fill(new File(context.getExternalCacheDir(), "c"), 1);
        SettingActivity settings = fromMain("Settings", SettingActivity.class);
        TextView size = settings.findViewById(R.id.cache_size);
        assertEquals("3 MB", size.getText().toString());
        int[] refreshed = {0};
        // Counts callback runs to check that clearing invokes it exactly once.
        settings.callback = () -> refreshed[0]++;
        settings.findViewById(R.id.clear_cache).performClick();
        await(() -> !settings.progressDialog.isShowing());
        assertEquals("0 MB", size.getText().toString());
        assertEquals(1, refreshed[0]);
        // Clearing must also remove the subdirectories, not only the files in them.
        assertFalse(new File(context.getCacheDir(), "a").exists() || new File(context.getExternalCacheDir(), "c").exists());
    }

    @Test
    public void localVideosAreScannedWithTheListHiddenAndPlayed() {
        List<Runnable> scans = new ArrayList<>();
        // Scans are queued, so the list can be checked hidden before any scan has run.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        // Registers Videos as the MediaStore provider, so the scan reads its two fixed rows.
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        sph.edit().putString("login_type", "local_storage").commit();
        // login_type "local_storage" makes the launcher start LocalStorageActivity.
        LocalStorageActivity videos = next(Robolectric.buildActivity(LauncherActivity.class).setup().get(), LocalStorageActivity.class);
        assertEquals(View.GONE, videos.recyclerView.getVisibility());
        scans.forEach(Runnable::run);
        await(() -> !videos.progressDialog.isShowing());
        // The selection args recorded by Videos show which MIME types the scan queries.
        assertEquals(List.of("video/mp4", "video/x-msvideo"), Arrays.asList(Videos.types));
        assertEquals(List.of("Holiday", "Party"), rows(videos.recyclerView));
        Intent play = played(click(videos.recyclerView, "Party"));
        assertEquals("/sdcard/party.avi", play.getStringExtra("channel_url"));
        CustomPlayerView view = player(play);
        // The path does not exist, so the player is expected to show an error naming
        // FileNotFoundException.
        await(() -> view.errorView.getVisibility() == View.VISIBLE);
        assertTrue(view.errorView.getText().toString().contains("FileNotFoundException"));
    }

    @Test
    public void singleStreamsAreAddedListedAndPlayed() {
        // A stream stored beforehand is expected to list ahead of the one added through the
        // screen.
        new UserRepository(context).addSingleStream(new PlaylistEntry("", "News", "http://127.0.0.1:9/news"));
        SelectPlayerActivity grid = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        SingleStreamActivity streams = next(grid.findViewById(R.id.rv_options), "Single Stream", SingleStreamActivity.class);
        streams.findViewById(R.id.add_button).performClick();
        AddSingleURLActivity add = next(streams, AddSingleURLActivity.class);
        add.nameInput.setText("Movies");
        add.urlInput.setText("http://127.0.0.1:9/movies");
        add.findViewById(R.id.save_stream).performClick();
        // The inputs are disabled while the save runs.
        assertFalse(add.nameInput.isEnabled());
        await(() -> !add.progressDialog.isShowing());
        assertEquals("single_stream", sph.getString("login_type", ""));
        // Right after saving nothing has started yet. After 500 ms of looper time the screen
        // finishes and opens the stream list.
        assertNull(shadowOf(add).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(add.isFinishing());
        SingleStreamActivity listed = next(add, SingleStreamActivity.class);
        assertEquals(List.of("News", "Movies"), rows(listed.recyclerView));
        assertEquals("http://127.0.0.1:9/movies", played(click(listed.recyclerView, "Movies")).getStringExtra("channel_url"));
    }

    @Test
    public void aFailedSaveEnablesTheInputsAgain() {
        // Dropping the table makes the save fail.
        new UserRepository(context).getWritableDatabase().execSQL("DROP TABLE tbl_single_stream");
        AddSingleURLActivity add = Robolectric.buildActivity(AddSingleURLActivity.class).setup().get();
        add.findViewById(R.id.save_stream).performClick();
        await(() -> !add.progressDialog.isShowing());
        assertTrue(add.nameInput.isEnabled() && add.urlInput.isEnabled() && add.findViewById(R.id.save_stream).isEnabled());
        assertEquals(context.getString(R.string.something_went_wrong_please_try_again), ShadowToast.getTextOfLatestToast());
        // A failed save must leave login_type unwritten.
        assertEquals("", sph.getString("login_type", ""));
    }

    @Test
    public void downloadsAreMatchedByFileNameOnceAndPlayed() throws Exception {
        // Three records are inserted, but only film_a and film_b have files in temp. film_a
        // matches film_a_part1.mp4 by prefix, and LOST, with no file, must not be listed.
        new UserRepository(context).getWritableDatabase().execSQL("INSERT INTO tbl_download (title, file_name) VALUES (?, ?), (?, ?), (?, ?)",
                new Object[]{"FILM_A", "film_a", "FILM_B", "film_b", "LOST", "lost"});
        File temp = new File(context.getExternalFilesDir(""), "temp");
        for (String name : new String[]{"film_a_part1.mp4", "film_b.mkv", "other.mp4"}) {
            fill(new File(temp, name), 0);
        }
        DownloadActivity downloads = fromMain("Downloads", DownloadActivity.class);
        assertEquals(List.of("FILM_A", "FILM_B"), rows(downloads.recyclerView).stream().sorted().toList());
        // Running the load task again must not duplicate entries, so the list stays at 2.
        new ActivityAsyncTask(10, downloads).execute(new String[0]);
        await(() -> !downloads.progressDialog.isShowing());
        assertEquals(2, downloads.downloadList.size());
        Intent play = played(click(downloads.recyclerView, "FILM_A"));
        assertEquals(new File(temp, "film_a_part1.mp4").getAbsolutePath(), play.getStringExtra("channel_url"));
        CustomPlayerView view = player(play);
        await(() -> view.player.state == 3);
    }

    @Test
    public void emptyListsShowTheEmptyView() {
        // Only the archive-less Kids channel and an empty EPG remain, so every list screen opens
        // empty. The stream_id extra "11" is passed to every screen built below.
        live(stream("Kids", 31, "3", "live", 0));
        panel.list("get_simple_data_table", "{\"epg_listings\":[]}");
        for (Class<? extends ListScreen> type : List.of(CatchUpActivity.class, CatchUpLiveActivity.class,
                CatchUpEpgActivity.class, LocalStorageActivity.class, DownloadActivity.class, SingleStreamActivity.class)) {
            ListScreen screen = Robolectric.buildActivity(type, new Intent().putExtra("stream_id", "11")).setup().get();
            await(() -> !screen.progressDialog.isShowing() && screen.emptyView.getVisibility() == View.VISIBLE);
            // The class name is the failure message, naming the screen that broke.
            assertEquals(type.getName(), List.of(View.VISIBLE, View.GONE, View.GONE), List.of(screen.emptyView.getVisibility(),
                    screen.recyclerView.getVisibility(), screen.findViewById(R.id.filter).getVisibility()));
        }
    }

    private <T extends Activity> T fromMain(String button, Class<T> type) {
        ModernDashboardActivity main = Robolectric.buildActivity(ModernDashboardActivity.class).setup().get();
        return next(main.findViewById(R.id.dashboard_buttons), button, type);
    }

    private static <T extends Activity> T next(View list, String row, Class<T> type) {
        return next(click(list, row), type);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        T screen = Robolectric.buildActivity(type, started(from, type)).setup().get();
        // Non-list screens pass at once. List screens are ready once their progress dialog is
        // hidden.
        settle(() -> !(screen instanceof ListScreen) || !((ListScreen) screen).progressDialog.isShowing());
        return screen;
    }

    private static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent played(Activity from) {
        return started(from, PlayerSingleURLActivity.class);
    }

    private static CustomPlayerView player(Intent play) {
        return Robolectric.buildActivity(PlayerSingleURLActivity.class, play).setup().get().findViewById(R.id.player_view);
    }



    private static Activity click(View list, String row) {
        ((ViewGroup) list).getChildAt(rows(list).indexOf(row)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the activity that owns the list, so a click can chain into started(), played()
        // or next().
        return (Activity) list.getContext();
    }

    private void live(String... streams) {
        PlayerPrefs.writeFile(context, "json_live.json", "[" + String.join(",", streams) + "]");
    }

    private static String stream(String name, int id, String category, String type, int archive) {
        return "{\"name\":\"" + name + "\",\"stream_id\":\"" + id + "\",\"category_id\":\"" + category
                + "\",\"stream_type\":\"" + type + "\",\"tv_archive\":" + archive + "}";
    }

    private static String program(String title, String dayHour, int archive) {
        String start = "2026-01-" + dayHour + ":00:00";
        // Timestamp.valueOf parses the text in the default time zone. Dividing by 1000 gives
        // seconds, and each slot stops 1800 seconds later.
        long from = java.sql.Timestamp.valueOf(start).getTime() / 1000;
        return "{\"title\":\"" + Base64.encodeToString(title.getBytes(), Base64.NO_WRAP) + "\",\"start\":\"" + start
                + "\",\"start_timestamp\":" + from + ",\"stop_timestamp\":" + (from + 1800) + ",\"has_archive\":" + archive + "}";
    }

    private static void fill(File file, int megabytes) throws IOException {
        file.getParentFile().mkdirs();
        // Shifting by 20 turns megabytes into bytes, e.g. 2 gives 2097152. 0 creates an empty
        // file.
        java.nio.file.Files.write(file.toPath(), new byte[megabytes << 20]);
    }

    public static class Videos extends ContentProvider {
        static String[] types;

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Records the selection args and always returns the same two rows. MatrixCursor
            // rejects rows whose length differs from the column count, so the query must ask for
            // exactly three columns.
            types = args;
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{1, "Holiday", "/sdcard/holiday.mp4"});
            cursor.addRow(new Object[]{2, "Party", "/sdcard/party.avi"});
            return cursor;
        }

        /**
         * The remaining provider methods are stubs, since the scan only queries.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }
}
