/*
 * Static helpers shared by the screens, with no state beyond the ADULT_WORDS list. They cover
 * window flags and bar hiding, TV detection, navigation to the dashboard, launch routing, text
 * files in the app's files directory, and name checks. continueLaunch reads the saved login type
 * and hands a numbered mode to LauncherNavTask. readFile and writeFile wrap read and UTF-8 bytes,
 * returning null or printing a trace instead of throwing. isHidden and isRestricted share one
 * substring test, so changing ADULT_WORDS changes both the lists and the PIN check.
 */
package valmevia.player.util;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.controller.LauncherNavTask;
import app.settings.AppSettings;
import valmevia.player.activity.LauncherActivity;
import valmevia.player.activity.ui.ModernDashboardActivity;

/** The app's shared helpers: window set-up, device kind, the json_*.json files, name rules and the launch choice. */
public final class PlayerPrefs {

    /**
     * Matched as lowercase substrings, so "Adults Only" and "XXX Movies" match, and so does any
     * name that merely contains one of these words.
     */
    private static final String[] ADULT_WORDS = {"adult", "xxx", "18+", "porn"};

    /**
     * Private so no instances are made; every member is static.
     */
    private PlayerPrefs() {
    }

    public static void setupWindow(Activity activity) {
        // Keeps the display on for as long as this window is shown.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void hideSystemBars(Activity activity) {
        // With immersive sticky, a swipe shows the bars only briefly, and they hide again without
        // this being called again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void applyTheme(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);
    }

    /** The keyboard stays hidden until a field is touched and pans the form instead of resizing it. */
    public static void setupInputMode(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static boolean isTv(Context context) {
        UiModeManager uiMode = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Either test is enough: the UI mode reported as television, or the leanback feature. A
        // null UiModeManager falls through to the feature check.
        return (uiMode != null && uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static int getBackgroundResource(Context context) {
        // Ignores context and always returns the platform's dark background.
        return android.R.drawable.screen_background_dark;
    }

    /** The HOME key: shows the device's home screen. */
    public static void showMenu(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
    }

    public static void openMain(Activity activity) {
        Intent intent = new Intent(activity, ModernDashboardActivity.class);
        // With CLEAR_TOP, an existing dashboard in the stack is brought forward and the screens
        // above it are closed; this screen then finishes as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * After the launch step: a playlist login opens PlaylistActivity (mode 2), a single stream
     * SingleStreamActivity (0), local storage LocalStorageActivity (1), a logged account the main
     * screen (4); a new user goes on to the landing grid (3).
     */
    public static void continueLaunch(LauncherActivity activity) {
        AppSettings settings = new AppSettings(activity, 7);
        String type = settings.prefs.getString("login_type", "");
        // Checked in this order: "playlist" 2, "single_stream" 0, "local_storage" 1. Any other
        // type, including the empty default, gives 4 when isLogged() returns true and 3 otherwise.
        int mode = "playlist".equals(type) ? 2 : "single_stream".equals(type) ? 0 : "local_storage".equals(type) ? 1
                : settings.isLogged() ? 4 : 3;
        new LauncherNavTask(activity, mode).run();
    }

    /** The file's text, or null when it is missing or unreadable. */
    public static String readFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        try {
            // exists() returns null for a missing file without raising an exception. Any read
            // error also becomes null, so callers can't tell a missing file from an unreadable
            // one.
            return file.exists() ? read(new FileInputStream(file)) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The stream's text (UTF-8), read to its end and closed. */
    public static String read(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the caller's stream even when read throws.
        try (InputStream in = stream) {
            byte[] buffer = new byte[8192];
            // read with an 8 KB buffer returns at least one byte, or -1 at the end, so the loop
            // stops only at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // Decoded once, after all bytes are in, so a multibyte character split across two buffers
        // still decodes correctly.
        return out.toString("UTF-8");
    }

    /** Writes data to the file; null deletes it. */
    public static void writeFile(Context context, String name, String data) {
        File file = new File(context.getFilesDir(), name);
        if (data == null) {
            // The result of delete is ignored, so a file that is already missing is not an error.
            file.delete();
            return;
        }
        // Overwrites the whole file; a failure prints its trace and is not passed on to the
        // caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Adult names are left out of the general lists. */
    public static boolean isHidden(String name) {
        // Uses the same test as isRestricted, so the two always change together.
        return isRestricted(name);
    }

    /** Adult categories open only through the PIN dialog. */
    public static boolean isRestricted(String name) {
        // The root locale keeps lowercasing the same in every device language; a null name counts
        // as not restricted.
        String lower = name == null ? "" : name.toLowerCase(Locale.ROOT);
        for (String word : ADULT_WORDS) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** A category shows an ad first when it names an ad unit. */
    public static boolean isAdEnabled(String adUnitId) {
        // null, "" and "   " all mean no ad.
        return adUnitId != null && !adUnitId.trim().isEmpty();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 1234567 is shown as "1,234,567". */
    public static String formatCount(Integer count) {
        // Locale.US keeps the separator a comma on every device; null shows as "0".
        return String.format(Locale.US, "%,d", count == null ? 0 : count);
    }
}
