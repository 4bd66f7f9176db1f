/*
 * Robolectric tests that open the live TV, movie and filter playlist screens from PlaylistActivity
 * and check what they show and start, against a playlist that storePlaylist saves into
 * StreamboxCache before every test. AsyncTask work is routed to a paused executor, so loading
 * happens only when idle() alternates draining the main looper and running the queued background
 * tasks. Screens are checked through their category and grid RecyclerViews, the fast_navigation
 * dialog, the search and back buttons and the intents they start. Static state carries between
 * tests in the same process, so the lastPosition fields are reset and the executor is replaced and
 * shut down around each test.
 */
package valmevia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valmevia.player.Screens.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.cache.StreamboxCache;
import app.controller.PanelTask;
import app.list.ListAdapter;
import constants.AppConstants;
import model.Movie;
import models.Channel;
import valmevia.player.activity.FilterPlaylistActivity;
import valmevia.player.activity.PlaylistLiveTvActivity;
import valmevia.player.activity.PlaylistMovieActivity;
import valmevia.player.activity.SearchActivity;
import valmevia.player.activity.player.PlayerLiveActivity;
import valmevia.player.activity.player.PlayerSingleURLActivity;
import valmevia.player.activity.ui.PlaylistActivity;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    /**
     * The three screens the looped tests run through; each is expected to have category_list,
     * grid_view and filter views under the same ids.
     */
    private static final List<Class<? extends Activity>> SCREENS = List.of(PlaylistLiveTvActivity.class, PlaylistMovieActivity.class, FilterPlaylistActivity.class);
    /**
     * Static so the static helpers can reach it; storePlaylist makes a fresh one per test and
     * stopBackground shuts it down.
     */
    private static PausedExecutorService background;

    @Before
    public void storePlaylist() {
        background = new PausedExecutorService();
        // From here on AsyncTask work only queues, and nothing loads until idle() calls runAll,
        // which lets a test read the screen at a known point.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // These statics outlive a test, and the tests expect each screen to start on its first
        // group (News, Action), so both are reset.
        PlaylistLiveTvActivity.lastPosition = 0;
        PlaylistMovieActivity.lastPosition = 0;
        // Three live entries (.ts or .m3u8) in News and Sport and three movies (.mp4, .mkv, .avi)
        // in Action and Drama, so each screen has two groups and its first group has two rows.
        save(entry("News One", "http://127.0.0.1/live/1.ts", "News"),
                entry("News Two", "http://127.0.0.1/live/2.m3u8", "News"),
                entry("Sport One", "http://127.0.0.1/live/3.ts", "Sport"),
                entry("Hero", "http://127.0.0.1/movie/hero.mp4", "Action"),
                entry("Villain", "http://127.0.0.1/movie/villain.mkv", "Action"),
                entry("Tears", "http://127.0.0.1/movie/tears.avi", "Drama"));
    }

    @Test
    public void livePlaylist() {
        Activity live = open(PlaylistLiveTvActivity.class);
        RecyclerView categories = live.findViewById(R.id.category_list);
        RecyclerView grid = live.findViewById(R.id.grid_view);
        assertEquals(List.of("News", "Sport"), rows(categories));
        assertEquals(List.of("News One", "News Two"), rows(grid));
        // The first tile is expected to take focus once the grid loads.
        assertTrue(grid.getChildAt(0).isFocused());
        // A leftover item makes the later size check meaningful: after clicking News Two the list
        // must hold exactly the two News channels, with channelIndex 1 being the clicked position,
        // so the click replaces the list instead of appending to it.
        AppConstants.channelList.add("left from an earlier screen");
        grid.getChildAt(1).performClick();
        Intent player = shadowOf(live).getNextStartedActivity();
        assertEquals(PlayerLiveActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, AppConstants.channelIndex);
        assertEquals("News Two", ((Channel) AppConstants.channelList.get(1)).title);
        assertEquals(2, AppConstants.channelList.size());
        // Item 1 of the fast_navigation dialog is Sport, so the grid reloads to its single
        // channel.
        pickInDialog(live, 1);
        assertEquals(List.of("Sport One"), rows(grid));
        searchThenBack(live, "LivePlaylist");
    }

    @Test
    public void moviePlaylistPlaysTheClickedMovie() {
        Activity movies = open(PlaylistMovieActivity.class);
        RecyclerView grid = movies.findViewById(R.id.grid_view);
        assertEquals(List.of("Action", "Drama"), rows(movies.findViewById(R.id.category_list)));
        assertEquals(List.of("Hero", "Villain"), rows(grid));
        // Unlike a live channel, a movie goes to PlayerSingleURLActivity with its title and URL
        // passed as extras.
        grid.getChildAt(1).performClick();
        Intent player = shadowOf(movies).getNextStartedActivity();
        assertEquals(PlayerSingleURLActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Villain", player.getStringExtra("channel_title"));
        assertEquals("http://127.0.0.1/movie/villain.mkv", player.getStringExtra("channel_url"));
        pickInDialog(movies, 1);
        assertEquals(List.of("Tears"), rows(grid));
        searchThenBack(movies, "MoviePlaylist");
    }

    @Test
    public void filterScreenLoadsTheChosenGroup() {
        FilterPlaylistActivity filter = open(FilterPlaylistActivity.class);
        // The filter screen is expected to list the movie groups, the same as
        // PlaylistMovieActivity.
        assertEquals(List.of("Action", "Drama"), rows(filter.categoryList));
        assertEquals(List.of("Hero", "Villain"), rows(filter.gridView));
        // Index 2 is one past the two groups, and the screen is expected to answer it with the
        // empty_list toast.
        filter.selectCategory(2);
        assertEquals(filter.getString(R.string.empty_list), ShadowToast.getTextOfLatestToast());
        // The click only queues the load, hence the idle() before reading the grid.
        filter.categoryList.getChildAt(1).performClick();
        idle();
        assertEquals(List.of("Tears"), rows(filter.gridView));
        // The filter screen reports the same search page as the movie screen.
        searchThenBack(filter, "MoviePlaylist");
    }

    @Test
    public void typingNarrowsTheCategoriesOfEachScreen() {
        for (Class<? extends Activity> kind : SCREENS) {
            Activity screen = open(kind);
            RecyclerView categories = screen.findViewById(R.id.category_list);
            ((EditText) screen.findViewById(R.id.filter)).setText(kind == PlaylistLiveTvActivity.class ? "SP" : "dr");
            // "SP" must match Sport and "dr" must match Drama although the case differs, so the
            // filter is expected to ignore case and keep exactly one group.
            assertEquals(1, categories.getChildCount());
            categories.getChildAt(0).performClick();
            idle();
            assertEquals(kind == PlaylistLiveTvActivity.class ? List.of("Sport One") : List.of("Tears"),
                    rows(screen.findViewById(R.id.grid_view)));
        }
    }

    @Test
    public void playlistSplitsStreamsFromMoviesByUrl() {
        // Worked cases for the split: a.mp4.m3u8 counts as both stream and movie, ts/5 and play
        // count only as streams, and c.flv only as a movie; the results also show that this save
        // replaces the playlist stored in storePlaylist.
        save(entry("Both", "http://127.0.0.1/a.mp4.m3u8", "G"), entry("Path", "http://127.0.0.1/ts/5", "G"),
                entry("Plain", "http://127.0.0.1/play", "H"), entry("Clip", "http://127.0.0.1/c.flv", "H"));
        StreamboxCache cache = new StreamboxCache(RuntimeEnvironment.getApplication());
        assertEquals(List.of("Both", "Path", "Plain"), names(cache.getPlaylistStreams()));
        assertEquals(List.of("Both", "Clip"), names(cache.getPlaylistMovies()));
        // Argument 4 gives the groups of the stream entries and 5 those of the movie entries, one
        // per entry with duplicates kept: G, G, H for Both, Path, Plain.
        assertEquals(List.of("G", "G", "H"), names(cache.getPlaylistCategories(4)));
        assertEquals(List.of("G", "H"), names(cache.getPlaylistCategories(5)));
    }

    @Test
    public void scrollingLoadsTheNextPageAndANewCategoryStartsOver() {
        // 32 live entries in News and 32 movies in Action, plus one Drama movie and one Sport
        // channel, so the first group of every screen has 32 rows, two more than a page.
        List<PanelTask.Entry> entries = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            entries.add(entry("Live " + i, "http://127.0.0.1/live/" + i + ".ts", "News"));
            entries.add(entry("Movie " + i, "http://127.0.0.1/movie/" + i + ".mp4", "Action"));
        }
        entries.add(entry("Tears", "http://127.0.0.1/movie/tears.avi", "Drama"));
        entries.add(entry("Sport One", "http://127.0.0.1/live/s.ts", "Sport"));
        save(entries.toArray(new PanelTask.Entry[0]));
        for (Class<? extends Activity> kind : SCREENS) {
            Activity screen = open(kind);
            RecyclerView grid = screen.findViewById(R.id.grid_view);
            // A page is 30 rows; scrolling to row 29, the last one loaded, fetches the remaining
            // 2, and scrolling to 31 finds nothing more, so the count stays at 32.
            assertEquals(30, grid.getChildCount());
            grid.scrollToPosition(29);
            idle();
            assertEquals(32, grid.getChildCount());
            grid.scrollToPosition(31);
            idle();
            assertEquals(32, grid.getChildCount());
            // Picking group 0, the one already shown, must still start again from the first page
            // of 30.
            if (kind == FilterPlaylistActivity.class) {
                ((RecyclerView) screen.findViewById(R.id.category_list)).getChildAt(0).performClick();
            } else {
                pickInDialog(screen, 0);
            }
            idle();
            assertEquals(30, grid.getChildCount());
        }
    }

    @Test
    public void theFirstPinTypedIsKeptAndOnlyItOpensARestrictedGroup() {
        // Adult night is the second group; the test expects it to ask for a PIN in a dialog.
        save(entry("Hero", "http://127.0.0.1/movie/hero.mp4", "Action"),
                entry("Late", "http://127.0.0.1/movie/late.mp4", "Adult night"));
        // The first visit types 1234, which becomes the stored PIN; the second visit types 0000,
        // which must not open the group, and then 1234, which must.
        for (String[] visit : new String[][] {{"1234"}, {"0000", "1234"}}) {
            FilterPlaylistActivity filter = open(FilterPlaylistActivity.class);
            for (String typed : visit) {
                filter.categoryList.getChildAt(1).performClick();
                idle();
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                ((EditText) shadowOf(dialog).getView()).setText(typed);
                // The dialog's custom view is the PIN field, and the positive button submits it.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                assertEquals(typed.equals("1234"), rows(filter.gridView).contains("Late"));
            }
        }
        // The PIN is kept in the app's preferences, which last across both visits of this test.
        assertEquals("1234", RuntimeEnvironment.getApplication().getSharedPreferences("streambox_sph", Context.MODE_PRIVATE)
                .getString("parental_pin", null));
    }

    @Test
    public void emptyPlaylistShowsEmptyList() {
        // With no entries at all, the screen is expected to show the toast and its empty
        // container.
        save();
        FilterPlaylistActivity filter = open(FilterPlaylistActivity.class);
        assertEquals(filter.getString(R.string.empty_list), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, filter.emptyContainer.getVisibility());
    }

    /**
     * The list is raw because the cache returns different item types; Movie items give their name,
     * and everything else gives its ListAdapter label.
     */
    private static List<String> names(List items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(item instanceof Movie ? ((Movie) item).name : ListAdapter.label(item));
        }
        return names;
    }

    /**
     * which is the position in the dialog's list of groups.
     */
    private static void pickInDialog(Activity screen, int which) {
        screen.findViewById(R.id.fast_navigation).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(which);
        idle();
    }

    /**
     * Going through PlaylistActivity gives the target the intent the home screen really builds,
     * extras included; the idle at the end lets the first load finish before the test reads the
     * screen.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Activity home = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        // Any class other than the live and movie screens maps to the filter button.
        home.findViewById(screen == PlaylistLiveTvActivity.class ? R.id.playlist_live
                : screen == PlaylistMovieActivity.class ? R.id.playlist_movies : R.id.playlist_filter).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void searchThenBack(Activity screen, String page) {
        screen.findViewById(R.id.search_view).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(page, search.getStringExtra("page"));
        // The back button is expected to finish the screen.
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @After
    public void stopBackground() {
        // Drops any still-queued background work so it cannot run into the next test.
        background.shutdownNow();
    }

    private static void idle() {
        // Each round drains the main looper and then the background queue, since a load can post
        // to the main thread, which then queues further background work; a chain of more than five
        // such hops would stay unfinished.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            background.runAll();
        }
    }

    private static PanelTask.Entry entry(String name, String url, String group) {
        // The empty second argument is passed as is, and the URL is set afterwards as a field.
        PanelTask.Entry entry = new PanelTask.Entry(name, "", group);
        entry.url = url;
        return entry;
    }

    private static void save(PanelTask.Entry... entries) {
        // The entries are copied into an ArrayList so savePlaylist gets a modifiable list rather
        // than the fixed one from List.of.
        new StreamboxCache(RuntimeEnvironment.getApplication()).savePlaylist(new ArrayList<>(List.of(entries)));
    }
}
