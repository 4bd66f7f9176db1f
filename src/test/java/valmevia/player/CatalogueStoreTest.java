/*
 * Exercises StreamboxCache against the Robolectric application context. A shared store() saves
 * live, movie and series JSON, a live-category file and a stored live count. The first test reads
 * these back through the visible, archive, radio, series and search readers, then checks that
 * clearAll empties them all. The second checks that the category file wins over the same key in
 * preferences, and that saving movies or series drops their static in-memory copies. names()
 * flattens a channel list into a bracketed title string so each assertion stays on one line.
 */
package valmevia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.cache.StreamboxCache;
import model.Movie;
import models.Category;
import models.Channel;
import valmevia.player.util.PlayerPrefs;

@RunWith(RobolectricTestRunner.class)
public class CatalogueStoreTest {

    final Context app = RuntimeEnvironment.getApplication();
    final StreamboxCache cache = new StreamboxCache(app);

    @Test
    public void readersSearchAndClearAll() {
        store();
        // Of the three saved live entries, only BBC is expected in the visible list. Adult X
        // appears in category 1's archive list but not in its visible form. Radio 1 is returned
        // only by the radio reader.
        assertEquals("[BBC]", names(cache.getVisibleLiveStreams()));
        assertEquals("[BBC, Adult X]", names(cache.getLiveArchiveStreams("1")));
        assertEquals("[BBC]", names(cache.getVisibleLiveArchiveStreams("1")));
        assertEquals("News", ((Category) cache.getArchiveCategories().get(0)).name);
        assertEquals("[Radio 1]", names(cache.getRadioStreams()));
        assertEquals(1, cache.getVisibleSeries().size());
        assertEquals(2, cache.getSeriesByCategory("5").size());
        // A one-letter query returns nothing while two letters match. A padded " u " also returns
        // nothing. "UP" finds Up, so movie matching ignores case.
        assertTrue(cache.searchLiveStreams("b").isEmpty());
        assertEquals("[BBC]", names(cache.searchLiveStreams("bb")));
        assertTrue(cache.searchMovies(" u ").isEmpty());
        assertEquals(1, cache.searchMovies("UP").size());
        assertTrue(cache.searchSeries("l").isEmpty());
        assertEquals(1, cache.searchSeries("los").size());

        cache.clearAll();
        assertTrue(cache.getLiveCategories().isEmpty());
        assertTrue(cache.getVisibleLiveStreams().isEmpty());
        assertTrue(cache.getMovies().isEmpty());
        // The three counts are summed so one assertion covers them all. store() wrote
        // live_size_all as 3, so clearAll must also reset that stored count.
        assertEquals(0, cache.getLiveCount() + cache.getMovieCount() + cache.getSeriesCount());
    }

    @Test
    public void fileOverPreferenceAndCacheResetOnSave() {
        store();
        // A competing category is written under the preference key. The file written by store()
        // still wins until the file is written as null, and only then is "Pref" read.
        app.getSharedPreferences("streambox_json", Context.MODE_PRIVATE).edit()
                .putString("json_live_cat", LoginTest.cat("9", "Pref")).commit();
        assertEquals("News", ((Category) cache.getLiveCategories().get(0)).name);
        PlayerPrefs.writeFile(app, "json_live_cat.json", null);
        assertEquals("Pref", ((Category) cache.getLiveCategories().get(0)).name);

        assertEquals("Up", ((Movie) cache.getMovies().get(0)).name);
        // Reading movies and searching series first gives the static caches a chance to fill. The
        // null checks after saving therefore show that saving resets them.
        cache.searchSeries("lost");
        cache.saveMovies("[{\"name\":\"Jaws\"}]");
        cache.saveSeries("[]");
        assertNull(StreamboxCache.cachedMovies);
        assertNull(StreamboxCache.cachedSeries);
        assertEquals("Jaws", ((Movie) cache.getMovies().get(0)).name);
    }

    void store() {
        cache.saveLive("[{\"name\":\"BBC\",\"stream_type\":\"live\",\"category_id\":\"1\",\"tv_archive\":1},"
                + "{\"name\":\"Adult X\",\"stream_type\":\"live\",\"category_id\":\"1\"},"
                + "{\"name\":\"Radio 1\",\"stream_type\":\"radio_streams\",\"category_id\":\"2\"}]");
        PlayerPrefs.writeFile(app, "json_live_cat.json", LoginTest.cat("1", "News"));
        cache.saveMovies("[{\"name\":\"Up\"}]");
        cache.saveSeries("[{\"name\":\"Lost\",\"category_id\":\"5\"},"
                + "{\"name\":\"XXX\",\"category_id\":\"5\"}]");
        // The live count is stored directly, so clearAll's reset of it can be observed through
        // getLiveCount.
        app.getSharedPreferences("streambox_json", Context.MODE_PRIVATE).edit().putInt("live_size_all", 3).commit();
    }

    /**
     * Takes a raw List and casts every element to Channel, so an element of any other type fails
     * with ClassCastException.
     */
    static String names(List list) {
        List<String> names = new ArrayList<>();
        for (Object item : list) {
            names.add(((Channel) item).title);
        }
        return names.toString();
    }
}
