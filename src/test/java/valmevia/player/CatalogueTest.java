/*
 * Drives the catalogue screens end to end under Robolectric. @Before makes AsyncTask work run
 * inline, then saves three live channels, two movies, three series and their three category files
 * through StreamboxCache and PlayerPrefs. start() builds an activity through setup and drains the
 * main looper, so lists are filled before any assertion. shows() and click() find rows by their
 * visible text through rows() from Screens. next() pops the next started intent, so navigation is
 * checked by target class and extras. The JSON helpers at the end build the panel-shaped records
 * these screens parse.
 */
package valmevia.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static valmevia.player.Screens.*;

import android.app.Activity;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

import app.cache.StreamboxCache;
import constants.AppConstants;
import valmevia.player.activity.*;
import valmevia.player.activity.catchup.CatchUpActivity;
import panel.PanelServer;
import valmevia.player.activity.player.PlayerEpisodesActivity;
import valmevia.player.activity.player.PlayerLiveActivity;
import valmevia.player.activity.setting.SettingActivity;
import valmevia.player.activity.ui.ModernDashboardActivity;
import valmevia.player.util.PlayerPrefs;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final StreamboxCache cache = new StreamboxCache(context);

    @Before
    public void storeCatalogue() {
        // Background tasks run on the calling thread, so every load finishes inside setup or a
        // click. The filter ordering test swaps this for a queue to control when each task runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Category 1 holds two channels and category 2 one, so a category pick can be checked to
        // show exactly its own channels.
        cache.saveLive(arr(live("News One", "1"), live("Sport One", "2"), live("News Two", "1")));
        cache.saveMovies(arr(entry("stream_id", "Alpha", "10"), entry("stream_id", "Beta", "11")));
        cache.saveSeries(arr(entry("series_id", "Gamma", "20"), entry("series_id", "Delta", "21"), entry("series_id", "Echo", "20")));
        PlayerPrefs.writeFile(context, "json_live_cat.json", arr(cat("1", "News"), cat("2", "Sports")));
        PlayerPrefs.writeFile(context, "json_movie_cat.json", arr(cat("10", "Action"), cat("11", "Drama"), cat("12", "Kids")));
        PlayerPrefs.writeFile(context, "json_series_cat.json", arr(cat("20", "Comedy"), cat("21", "Crime"), cat("22", "Anime")));
    }

    @Test
    public void mainScreenShowsCountsAndOpensEachScreen() {
        // 1234 checks that the dashboard renders the count with a thousands separator, as "1,234".
        prefs().putInt("live_size_all", 1234).putInt("series_size_all", 3).commit();
        ModernDashboardActivity main = start(ModernDashboardActivity.class);
        assertEquals("1,234", ((TextView) main.findViewById(R.id.live_count)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.series_count)).getText().toString());
        List<Class> screens = Arrays.asList(LiveTvActivity.class, MovieActivity.class, SeriesActivity.class,
                CategoriesActivity.class, FilterActivity.class, CatchUpActivity.class, RadioActivity.class,
                SearchActivity.class, DownloadActivity.class, SettingActivity.class, MultipleScreenActivity.class,
                NetworkSpeedActivity.class);
        ViewGroup buttons = main.findViewById(R.id.dashboard_buttons);
        // The button count must equal the list, and each click is matched against the class at the
        // same index. Reordering either the layout or the list breaks the test.
        assertEquals(screens.size(), buttons.getChildCount());
        for (int i = 0; i < screens.size(); i++) {
            buttons.getChildAt(i).performClick();
            assertEquals(screens.get(i).getName(), next(main).getComponent().getClassName());
        }
    }

    @Test
    public void liveTvPlaysExactlyTheChannelsOfThePickedCategory() {
        LiveTvActivity live = start(LiveTvActivity.class);
        shows(live.categoryView, "News", "Sports");
        // New live data is saved after the screen has loaded. The next click still lists News One
        // and News Two, so the screen keeps its loaded copy until refresh is pressed.
        cache.saveLive(arr(live("News Three", "1"), live("Sport One", "2")));
        click(live.categoryView, "News");
        shows(live.channelView, "News One", "News Two");
        live.findViewById(R.id.refresh).performClick();
        shows(live.channelView, "News Three");
        click(live.categoryView, "Sports");
        // A stale entry is put in the shared channel list. Equality after the click then proves
        // the screen replaces that list with its own channels rather than appending. The index is
        // 0 because Sport One is the only row.
        AppConstants.channelList.add("left over");
        click(live.channelView, "Sport One");
        assertEquals(live.channels, AppConstants.channelList);
        assertEquals(0, AppConstants.channelIndex);
        assertEquals(PlayerLiveActivity.class.getName(), next(live).getComponent().getClassName());
        live.findViewById(R.id.search_view).performClick();
        assertEquals("Live", next(live).getStringExtra("page"));
        live.findViewById(R.id.fast_navigation).performClick();
        // Picks the first option of the fast navigation dialog. After idling, the list shows the
        // refreshed News Three again.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        shows(live.channelView, "News Three");
        live.findViewById(R.id.back).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void anEmptyLiveCategoryShowsRetryAndARetryListsTheStoredChannels() {
        // Only a category with no stored channels is written, so the screen opens empty. Retry
        // must then reread the cache that is saved afterwards.
        PlayerPrefs.writeFile(context, "json_live_cat.json", arr(cat("3", "Kids")));
        LiveTvActivity live = start(LiveTvActivity.class);
        assertEquals(View.VISIBLE, live.emptyContainer.getVisibility());
        cache.saveLive(arr(live("Cartoons", "3")));
        live.findViewById(R.id.retry).performClick();
        shows(live.channelView, "Cartoons");
        assertEquals(View.GONE, live.emptyContainer.getVisibility());
    }

    @Test
    public void aSeriesClickPlaysItsEpisodesSeasonBySeasonAndAnEmptyAnswerOpensNothing() throws Exception {
        // The panel answers get_series_info per series: Delta with an empty episodes object, and
        // Gamma with season 2 listed before season 1.
        try (PanelServer panel = new PanelServer().account("u", "p", 4102444800L).list("get_series_info/Delta", "{\"episodes\":{}}")
                .list("get_series_info/Gamma", "{\"episodes\":{\"2\":[" + episode("9", "S2E1") + "],\"1\":["
                        + episode("7", "S1E1") + "," + episode("8", "S1E2") + "]}}")) {
            String base = "http://127.0.0.1:" + panel.port();
            // Login preferences point at the panel's port, so series requests reach it.
            context.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE).edit().putString("url", base).putString("user_name", "u")
                    .putString("key", "p").commit();
            SeriesActivity series = start(SeriesActivity.class);
            click(series.episodeList, "Delta");
            // An empty episodes answer must only show the no-episodes toast and start nothing,
            // which the null from next() confirms.
            await(() -> context.getString(R.string.no_episodes).equals(ShadowToast.getTextOfLatestToast()));
            assertNull(next(series));
            click(series.episodeList, "Gamma");
            await(() -> shadowOf(series).peekNextStartedActivity() != null);
            List<String> titles = new ArrayList<>();
            PlayerEpisodesActivity.episodes.episodes.forEach(e -> titles.add(e.title));
            // Episodes are expected in season order whatever the JSON key order. The URL is built
            // as base/series/user/key/id.extension, e.g. id 7 with mkv gives base +
            // "/series/u/p/7.mkv".
            assertEquals(List.of("S1E1", "S1E2", "S2E1"), titles);
            assertEquals(base + "/series/u/p/7.mkv", PlayerEpisodesActivity.episodes.episodes.get(0).url);
            // Builds the player from the intent the series screen started and checks that it
            // titles the first episode.
            PlayerEpisodesActivity player = Robolectric.buildActivity(PlayerEpisodesActivity.class, next(series)).setup().get();
            assertEquals("S1E1", ((TextView) player.findViewById(R.id.channel_title)).getText().toString());
        }
    }

    @Test
    public void moviesAndFilterShowTheItemsOfTheSelectedCategory() {
        MovieActivity movies = start(MovieActivity.class);
        shows(movies.gridView, "Alpha");
        // The movie category list has no exposed field, so it is found by id.
        click(movies.findViewById(R.id.category_list), "Drama");
        shows(movies.gridView, "Beta");
        FilterActivity filter = start(FilterActivity.class);
        shows(filter.categoryList, "Action", "Drama", "Kids");
        shows(filter.gridView, "Alpha");
        click(filter.categoryList, "Drama");
        shows(filter.gridView, "Beta");
        click(filter.categoryList, "Kids");
        // Kids has no movies, so the grid hides and the empty container shows.
        assertEquals(View.GONE, filter.gridView.getVisibility());
        assertEquals(View.VISIBLE, filter.emptyContainer.getVisibility());
        filter.findViewById(R.id.search_view).performClick();
        assertEquals("Movie", next(filter).getStringExtra("page"));
        // HOME is expected to start an intent with CATEGORY_HOME, and BACK to finish the screen.
        filter.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
        assertTrue(next(filter).hasCategory(Intent.CATEGORY_HOME));
        filter.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(filter.isFinishing());
    }

    @Test
    public void filterIgnoresTypingBeforeItsListCancelsTheRunningLoadAndOutOfRangePicks() {
        ArrayList<Runnable> queued = new ArrayList<>();
        // Replaces the inline executor with a list, so the test decides when each background task
        // runs.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        FilterActivity filter = start(FilterActivity.class);
        // Typing before the category load has run must neither create the adapter nor fail.
        filter.searchWatcher.onTextChanged("a", 0, 0, 1);
        assertNull(filter.categoryAdapter);
        // Runs the initial load, which is the only queued task at this point.
        queued.remove(0).run();
        idle();
        // Index 1 is Drama; 5 and -1 lie outside the three categories. Exactly two tasks are
        // expected queued after these picks. Running them all must leave only Beta shown.
        filter.selectCategory(1);
        filter.selectCategory(5);
        filter.selectCategory(-1);
        idle();
        assertEquals(2, queued.size());
        queued.forEach(Runnable::run);
        idle();
        shows(filter.gridView, "Beta");
    }

    @Test
    public void seriesModesOrderTheWholeCatalogueAndEmptyShowsNotFound() {
        SeriesActivity series = start(SeriesActivity.class);
        RecyclerView categories = series.findViewById(R.id.rv_categories);
        // Three fixed modes precede the stored series categories, and "All" lists series in stored
        // order.
        shows(categories, "All", "Recently added", "A to Z", "Comedy", "Crime", "Anime");
        shows(series.episodeList, "Gamma", "Delta", "Echo");
        // Recently added is expected to reverse the stored order into Echo, Delta, Gamma, with
        // categoryMode 2. A to Z sorts by name with mode 3, and a real category sets mode 0.
        click(categories, "Recently added");
        assertEquals(2, series.categoryMode);
        shows(series.episodeList, "Echo", "Delta", "Gamma");
        click(categories, "A to Z");
        assertEquals(3, series.categoryMode);
        shows(series.episodeList, "Delta", "Echo", "Gamma");
        click(categories, "Comedy");
        assertEquals(0, series.categoryMode);
        shows(series.episodeList, "Gamma", "Echo");
        // Index 9 is past the six rows, so categoryId must stay "20" from the Comedy pick.
        series.selectCategory(9);
        assertEquals("20", series.categoryId);
        click(categories, "Anime");
        assertEquals(View.VISIBLE, series.emptyStateContainer.getVisibility());
        // Anime has no series. Its empty state must be visible and hold exactly one child view.
        assertEquals(1, series.emptyStateContainer.getChildCount());
        // Fires onAvailable on the first network callback registered with the shadow
        // ConnectivityManager. After idling, isPlaybackReady must be true.
        shadowOf(context.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().iterator().next().onAvailable(null);
        idle();
        assertTrue(series.isPlaybackReady);
        series.findViewById(R.id.btn_back).performClick();
        assertTrue(series.isFinishing());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // 35 items per kind is 5 more than the first page of 30, so loading one more page gives
        // 35.
        String[] lives = new String[35], movies = new String[35], series = new String[35];
        for (int i = 0; i < 35; i++) {
            lives[i] = live("C" + i, "1");
            movies[i] = entry("stream_id", "M" + i, "10");
            series[i] = entry("series_id", "S" + i, "20");
        }
        cache.saveLive(arr(lives));
        cache.saveMovies(arr(movies));
        cache.saveSeries(arr(series));
        LiveTvActivity live = start(LiveTvActivity.class);
        MovieActivity movie = start(MovieActivity.class);
        FilterActivity filter = start(FilterActivity.class);
        SeriesActivity shows = start(SeriesActivity.class);
        assertEquals(Arrays.asList(30, 30, 30, 30), Arrays.asList(live.channels.size(), movie.movies.size(),
                filter.items.size(), shows.episodes.size()));
        // Position 29 is the last loaded row, and reaching it triggers the next page. The series
        // screen uses its scroll-down button instead.
        live.channelView.scrollToPosition(29);
        movie.gridView.scrollToPosition(29);
        filter.gridView.scrollToPosition(29);
        shows.findViewById(R.id.btn_scroll_down).performClick();
        idle();
        assertEquals(Arrays.asList(35, 35, 35, 35), Arrays.asList(live.channels.size(), movie.movies.size(),
                filter.items.size(), shows.episodes.size()));
    }

    @Test
    public void categoriesListReversedNarrowedAndOpenTheShownCategory() {
        // is_categories_order set to true is expected to reverse the list into Sports, News.
        prefs().putBoolean("is_categories_order", true).commit();
        CategoriesActivity categories = start(CategoriesActivity.class);
        shows(categories.recyclerView, "Sports", "News");
        ((EditText) categories.findViewById(R.id.filter)).setText("NEW");
        shows(categories.recyclerView, "News");
        click(categories.recyclerView, "News");
        Intent opened = next(categories);
        assertEquals("1", opened.getStringExtra("category_id"));
        // The category_id extra is replaced with "2" to check that LiveTvActivity opens straight
        // on Sports.
        shows(start(LiveTvActivity.class, opened.putExtra("category_id", "2")).channelView, "Sport One");
    }

    @Test
    public void noCategoriesShowTheEmptyViewAndNoFilterField() {
        // An empty JSON array gives no categories at all.
        PlayerPrefs.writeFile(context, "json_live_cat.json", "[]");
        CategoriesActivity categories = start(CategoriesActivity.class);
        assertEquals(View.VISIBLE, categories.emptyView.getVisibility());
        assertEquals(View.GONE, categories.findViewById(R.id.filter).getVisibility());
    }

    @Test
    public void typingNarrowsEachScreensCategoriesAndAPickKeepsItsPlace() {
        FilterActivity filter = start(FilterActivity.class);
        // Setting the text fires the screen's watcher synchronously, so the narrowed list can be
        // checked at once.
        type(filter, "dra");
        shows(filter.categoryList, "Drama");
        click(filter.categoryList, "Drama");
        shows(filter.gridView, "Beta");
        // Clearing the filter restores every category, and the earlier pick stays in place.
        type(filter, "");
        shows(filter.categoryList, "Action", "Drama", "Kids");
        LiveTvActivity live = type(start(LiveTvActivity.class), "spo");
        shows(live.categoryView, "Sports");
        MovieActivity movies = type(start(MovieActivity.class), "act");
        shows(movies.findViewById(R.id.category_list), "Action");
        SeriesActivity series = type(start(SeriesActivity.class), "cri");
        shows(series.findViewById(R.id.rv_categories), "Crime");
    }

    @Test
    public void searchFindsByNameAndOpensTheResult() {
        // A single letter is expected to show the empty view, while "news" lists both News
        // channels.
        SearchActivity search = type(start(SearchActivity.class, page("Live")), "n");
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
        shows(type(search, "news").recyclerView, "News One", "News Two");
        click(search.recyclerView, "News Two");
        assertEquals(search.results, AppConstants.channelList);
        // The results become the shared channel list. The index is 1 because News Two is the
        // second result.
        assertEquals(1, AppConstants.channelIndex);
        assertEquals(PlayerLiveActivity.class.getName(), next(search).getComponent().getClassName());
        SearchActivity movies = type(start(SearchActivity.class, page("Movie")), "BET");
        click(movies.recyclerView, "Beta");
        Intent details = next(movies);
        assertEquals(DetailsMovieActivity.class.getName(), details.getComponent().getClassName());
        // entry() reuses the name as the id, so "Beta" is both the title and the stream_id extra.
        assertEquals("Beta", details.getStringExtra("stream_id"));
        shows(type(start(SearchActivity.class, page("Series")), "ec").recyclerView, "Echo");
    }

    private <T extends Activity> T start(Class<T> screen, Intent... intent) {
        // The intent is optional. When given, setClass retargets it at the screen, so callers can
        // pass a bare intent carrying only extras. A null lets Robolectric build the default
        // intent.
        T activity = Robolectric.buildActivity(screen, intent.length == 0 ? null : intent[0].setClass(context, screen)).setup().get();
        idle();
        return activity;
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity consumes the intent and returns null when none was started, which
        // the empty-answer check relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T type(T activity, String text) {
        ((EditText) activity.findViewById(R.id.filter)).setText(text);
        return activity;
    }

    private static Intent page(String page) {
        return new Intent().putExtra("page", page);
    }

    private SharedPreferences.Editor prefs() {
        // Edits the SharedPreferences held in cache.first, where the counts and the category order
        // flag are read.
        return ((SharedPreferences) cache.first).edit();
    }

    private static void idle() {
        // Runs every task posted to the main looper, so view updates from clicks and loads are in
        // place.
        shadowOf(Looper.getMainLooper()).idle();
    }


    private static void shows(View list, String... texts) {
        // The row texts must match exactly and in order, so extra or missing rows fail.
        assertEquals(Arrays.asList(texts), rows(list));
    }

    private static void click(View list, String text) {
        ((ViewGroup) list).getChildAt(rows(list).indexOf(text)).performClick();
        idle();
    }

    private static String arr(String... items) {
        return "[" + String.join(",", items) + "]";
    }

    private static String cat(String id, String name) {
        return "{\"category_id\":\"" + id + "\",\"category_name\":\"" + name + "\"}";
    }

    private static String entry(String idKey, String name, String category) {
        // The name doubles as the id: entry("stream_id", "Alpha", "10") gives
        // {"name":"Alpha","stream_id":"Alpha","category_id":"10"}.
        return "{\"name\":\"" + name + "\",\"" + idKey + "\":\"" + name + "\",\"category_id\":\"" + category + "\"}";
    }

    private static String episode(String id, String title) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"container_extension\":\"mkv\"}";
    }

    private static String live(String name, String category) {
        // Adds stream_type by replacing the closing brace. This works because entry() output
        // contains exactly one "}".
        return entry("stream_id", name, category).replace("}", ",\"stream_type\":\"live\"}");
    }
}
