/*
 * Robolectric tests for the landing grid in SelectPlayerActivity and for WebActivity. They check
 * that each tile opens its screen, that preference flags hide tiles, that back and home keys
 * behave differently on touch and TV devices, and that the web page steps back through history.
 * Activities are built fresh in each test. The leanback feature is set on the shadow package
 * manager partway through some tests, so it affects only activities built after that point.
 */
package valmevia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import valmevia.player.activity.GetActivity;
import valmevia.player.activity.MultipleScreenActivity;
import valmevia.player.activity.SelectPlayerActivity;
import valmevia.player.activity.SignInActivity;
import valmevia.player.activity.SignInDeviceActivity;
import valmevia.player.activity.UsersListActivity;
import valmevia.player.activity.WebActivity;
import valmevia.player.activity.setting.SettingActivity;
import valmevia.player.activity.ui.SingleStreamActivity;

@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        // setup() runs create, start and resume, so the tile list is laid out and its children
        // exist before they are counted.
        SelectPlayerActivity grid = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        // The order must match the tile order. Tiles 0 and 1 both open SignInActivity, and only
        // the "from" extra checked below tells them apart.
        Class<?>[] screens = {SignInActivity.class, SignInActivity.class, GetActivity.class, SignInDeviceActivity.class,
                SingleStreamActivity.class, MultipleScreenActivity.class, UsersListActivity.class, SettingActivity.class};
        ViewGroup tiles = grid.findViewById(R.id.rv_options);
        // Eight children means every tile is shown when no preference hides one.
        assertEquals(screens.length, tiles.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            tiles.getChildAt(i).performClick();
            // getNextStartedActivity consumes the recorded intent, so each click's intent is read
            // exactly once and cannot leak into the next iteration.
            Intent intent = shadowOf(grid).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // selectedPlayer is static and holds the index of the last tile clicked.
            assertEquals(i, SelectPlayerActivity.selectedPlayer);
            // Only tile 1 adds from=stream. Tile 0 opens the same screen with no extra.
            assertEquals(i == 1 ? "stream" : null, intent.getStringExtra("from"));
            // The destination is built with the exact intent the grid sent, so every screen must
            // start from what the grid passes. Idling then runs any posted work before the next
            // click.
            Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The header button opens the same settings screen as the last tile.
        grid.findViewById(R.id.btn_settings).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        // The home key is handled by starting an intent in the home category.
        grid.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
        assertTrue(shadowOf(grid).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void hiddenKeysHideTheirTiles() {
        // commit() writes synchronously, so the grid built next reads these flags. Turning off
        // these two removes two tiles: 8 becomes 6.
        RuntimeEnvironment.getApplication().getSharedPreferences("streambox_sph", Context.MODE_PRIVATE).edit()
                .putBoolean("select_xui", false).putBoolean("select_single", false).commit();
        // tiles() builds a new grid for each call, because flags are read when the grid is
        // created.
        assertEquals(List.of("Stream", "Playlist", "Device ID", "Multi Player", "Watch", "Settings"), tiles());
        // Together these four flags take away Stream, Playlist, Device ID and Settings, which
        // leaves only the two tiles asserted next.
        RuntimeEnvironment.getApplication().getSharedPreferences("streambox_sph", Context.MODE_PRIVATE).edit()
                .putBoolean("select_stream", false).putBoolean("select_playlist", false)
                .putBoolean("select_device_id", false).putBoolean("is_local_storage", false).commit();
        assertEquals(List.of("Multi Player", "Watch"), tiles());
        // Clearing the file restores the defaults, so from here only the leanback feature decides
        // whether Settings is listed.
        RuntimeEnvironment.getApplication().getSharedPreferences("streambox_sph", Context.MODE_PRIVATE).edit().clear().commit();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        assertFalse(tiles().contains("Settings"));
    }

    @Test
    public void backAsksBeforeLeavingOnTouchAndClosesOnTv() {
        SelectPlayerActivity grid = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        // On a touch device, back opens a confirmation dialog instead of finishing.
        grid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses the dialog. Idling runs the click handling posted to the
        // main looper before the finishing state is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(grid.isFinishing());
        // onBackPressed takes the same route as the key. Confirming with the positive button
        // finishes the grid.
        grid.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.isFinishing());

        // With leanback on, back finishes the grid directly and no dialog is needed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        grid = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void webPageGoesBackThroughHistoryThenCloses() {
        // The address and title reach the page only through the "web_url" and "page_title" extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_url", "http://127.0.0.1/a").putExtra("page_title", "Help");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("Help", ((TextView) web.findViewById(R.id.txt_sub_title)).getText().toString());
        WebView view = web.findViewById(R.id.webView);
        // The shadow records the address loaded during create, which proves the extra was used.
        assertEquals("http://127.0.0.1/a", shadowOf(view).getLastLoadedUrl());
        // Two history entries let the on-screen back button step back instead of closing the page.
        shadowOf(view).pushEntryToHistory("http://127.0.0.1/a");
        shadowOf(view).pushEntryToHistory("http://127.0.0.1/b");
        web.findViewById(R.id.btn_back).performClick();
        assertFalse(web.isFinishing());
        // Exactly one goBack call is made for the single click.
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        // After the one step back, the back key is expected to finish the page.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        // The page is built again under leanback, where the on-screen back button is GONE.
        web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(View.GONE, web.findViewById(R.id.btn_back).getVisibility());
    }

    /**
     * Returns the visible tile labels, in order, of a freshly built grid, read through
     * Screens.rows.
     */
    private static List<String> tiles() {
        return Screens.rows(Robolectric.buildActivity(SelectPlayerActivity.class).setup().get().findViewById(R.id.rv_options));
    }
}
