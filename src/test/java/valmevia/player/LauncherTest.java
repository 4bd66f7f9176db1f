/*
 * Robolectric tests for the routing done by LauncherActivity. With empty preferences it opens the
 * landing grid. A saved login_type, or the islogged flag, opens a matching screen with CLEAR_TOP.
 * With no active network it shows a retry-or-exit dialog instead. Network state is set through
 * setOnline on the shadow ConnectivityManager before launch(). launch() idles the main looper so
 * that the routing intent or dialog exists before it is asserted, and next() consumes intents from
 * the shadow one at a time.
 */
package valmevia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import valmevia.player.activity.LauncherActivity;
import valmevia.player.activity.SelectPlayerActivity;
import valmevia.player.activity.ui.LocalStorageActivity;
import valmevia.player.activity.ui.ModernDashboardActivity;
import valmevia.player.activity.ui.PlaylistActivity;
import valmevia.player.activity.ui.SingleStreamActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void freshInstallEndsOnTheLandingGrid() {
        // With no saved state and the default connected network, the launcher forwards to the grid
        // and finishes itself.
        LauncherActivity launcher = launch();
        assertEquals(SelectPlayerActivity.class.getName(), next(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void savedLoginOpensItsScreen() {
        // Each row holds a preference key, a string value or null, and the expected screen. Null
        // means the key is stored as boolean true, as islogged is.
        Object[][] cases = {{"login_type", "single_stream", SingleStreamActivity.class},
                {"login_type", "local_storage", LocalStorageActivity.class},
                {"login_type", "playlist", PlaylistActivity.class}, {"islogged", null, ModernDashboardActivity.class}};
        for (Object[] row : cases) {
            android.content.SharedPreferences.Editor edit = RuntimeEnvironment.getApplication()
                    .getSharedPreferences("streambox_sph", Context.MODE_PRIVATE).edit().clear();
            if (row[1] == null) {
                edit.putBoolean((String) row[0], true);
            } else {
                edit.putString((String) row[0], (String) row[1]);
            }
            edit.commit();
            LauncherActivity launcher = launch();
            Intent intent = next(launcher);
            assertEquals(((Class<?>) row[2]).getName(), intent.getComponent().getClassName());
            // The CLEAR_TOP bit is isolated by masking, because other flags may be set alongside
            // it.
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(launcher.isFinishing());
        }
    }

    @Test
    public void offlineDialogRetriesAndCloses() {
        setOnline(false);
        LauncherActivity launcher = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // While offline nothing is started, so next() returns null.
        assertNull(next(launcher));
        // The dialog consumes other key-downs, such as A. A back key-up is not consumed and does
        // not finish the launcher.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(launcher.isFinishing());
        // A centre key-down retries. While still offline, the retry shows a new dialog instance,
        // which the next line checks.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != dialog && again.isShowing());
        setOnline(true);
        // Once online, the retry button goes on to the grid.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SelectPlayerActivity.class.getName(), next(launcher).getComponent().getClassName());

        setOnline(false);
        launcher = launch();
        // The negative button exits: the launcher finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
        launcher = launch();
        // A back key-down on the dialog also finishes the launcher, whereas the key-up tested
        // earlier did not.
        ShadowAlertDialog.getLatestAlertDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(launcher.isFinishing());
    }

    private static LauncherActivity launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    private static Intent next(LauncherActivity launcher) {
        return shadowOf(launcher).getNextStartedActivity();
    }

    /**
     * A null active network counts as offline. A connected Wi-Fi info counts as online.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
