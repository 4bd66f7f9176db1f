/*
 * Shows a landscape grid of feature tiles with two columns, built from the shared preferences file
 * "streambox_sph" and from whether the device is a TV. Five tiles can each be switched off by a
 * preference, two tiles are always present, and a settings tile appears only on non-TV devices
 * whose local-storage preference is on. Taps go to a SelectionListener that holds the same list.
 * The back key and the back gesture follow one rule: a TV leaves the screen, and any other device
 * asks before exiting.
 */
package valmevia.player.activity;

import app.adapter.GridAdapter;

import app.callback.FadeItemAnimator;

import app.controller.DeferredAction;

import app.handler.ClickHandler;

import app.launcher.LauncherHelper;

import app.listener.SelectionListener;

import app.model.MenuItem;

import app.util.ExitHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;
import valmevia.player.util.PlayerPrefs;

public class SelectPlayerActivity extends AppCompatActivity {

    /** The position of the last tile chosen (set by SelectionListener). */
    public static int selectedPlayer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1. Setup Window & Theme
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        PlayerPrefs.setupWindow(this);
        PlayerPrefs.hideSystemBars(this);
        PlayerPrefs.applyTheme(this);

        // Read once here. It decides both whether the settings tile is added and whether the grid
        // takes focus, so the two always agree.
        boolean isTv = PlayerPrefs.isTv(this);

        // 2. Setup Background
        findViewById(R.id.crosslight).setBackgroundResource(PlayerPrefs.getBackgroundResource(this));

        // 3. Initialize Launcher Helper
        new LauncherHelper(this, 23);

        // 4. Views & Prefs
        SharedPreferences sph = getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);

        RecyclerView rvOptions = findViewById(R.id.rv_options);
        View btnSettings = findViewById(R.id.btn_settings);

        GridLayoutManager layoutManager = new GridLayoutManager(2);
        layoutManager.q1(2);

        rvOptions.setLayoutManager(layoutManager);
        rvOptions.setItemAnimator(new FadeItemAnimator());
        rvOptions.setHasFixedSize(true);

        // UI Setup
        new Handler().postDelayed(new DeferredAction(3, this), 600);

        // 5. Build Data
        ArrayList<MenuItem> data = new ArrayList<>();

        // Optional entries controlled by preferences
        if (sph.getBoolean("select_xui", true)) {
            // Every optional tile defaults to shown when its key is absent, because the default is
            // true. Tile positions therefore shift with the preferences. For example, with
            // "select_xui" false, the stream tile moves to position 0.
            data.add(new MenuItem(getString(R.string.main_xui), R.drawable.feature_xui, Boolean.FALSE));
        }
        if (sph.getBoolean("select_stream", true)) {
            data.add(new MenuItem(getString(R.string.main_stream), R.drawable.feature_stream, Boolean.FALSE));
        }
        if (sph.getBoolean("select_playlist", true)) {
            data.add(new MenuItem(getString(R.string.main_playlist), R.drawable.feature_playlist, Boolean.FALSE));
        }
        if (sph.getBoolean("select_device_id", true)) {
            data.add(new MenuItem(getString(R.string.win_mac), R.drawable.feature_mac_activation, Boolean.FALSE));
        }
        if (sph.getBoolean("select_single", true)) {
            data.add(new MenuItem(getString(R.string.main_single), R.drawable.feature_single, Boolean.FALSE));
        }

        // These two tiles are added whatever the preferences say, so the grid never has fewer than
        // two entries.
        data.add(new MenuItem(getString(R.string.main_multi_player), R.drawable.feature_multi_link, Boolean.TRUE));
        data.add(new MenuItem(getString(R.string.main_watch), R.drawable.feature_watch, Boolean.TRUE));

        // 6. Settings entry depends on the local storage preference and is hidden on TV
        boolean hasLocalStorage = sph.getBoolean("is_local_storage", true);

        // Both conditions must hold. With no stored preferences, a phone gets eight tiles and a TV
        // gets seven.
        if (hasLocalStorage && !isTv) {
            data.add(new MenuItem(getString(R.string.app_settings), R.drawable.feature_setting, Boolean.TRUE));
        }

        // Adapter Setup
        GridAdapter adapter = new GridAdapter(data, new SelectionListener(this, 5, data), 2);
        // The adapter and the SelectionListener were given the same list instance, so the tiles
        // drawn and the list the listener holds have the same order.
        rvOptions.setAdapter(adapter);

        // On TV the grid takes focus so D-pad navigation starts inside it and not on the settings
        // button.
        if (isTv) rvOptions.requestFocus();

        // Click Listener
        btnSettings.setOnClickListener(new ClickHandler(23, this));
    }

    @Override
    public final void onBackPressed() {
        // TV devices close this screen normally. Other devices go through the exit confirmation.
        if (PlayerPrefs.isTv(this)) {
            super.onBackPressed();
        } else {
            ExitHelper.confirmExit(this);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The hardware back key is routed through onBackPressed, so it follows the same
            // TV-or-confirm rule as the back gesture.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                // A HOME key press opens the player menu and is consumed; any other key, or a key
                // release, goes to the default handling.
                PlayerPrefs.showMenu(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
