/*
 * Opens the screen behind a landing tile, choosing it by the tile's icon rather than its title or
 * position.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.function.IntConsumer;

import app.model.MenuItem;
import valmevia.player.R;
import valmevia.player.activity.GetActivity;
import valmevia.player.activity.MultipleScreenActivity;
import valmevia.player.activity.SelectPlayerActivity;
import valmevia.player.activity.SignInActivity;
import valmevia.player.activity.SignInDeviceActivity;
import valmevia.player.activity.UsersListActivity;
import valmevia.player.activity.setting.SettingActivity;
import valmevia.player.activity.ui.SingleStreamActivity;

/** Tile clicks of the landing grid (kind 5): opens the screen of the tile at the clicked position of data. */
public final class SelectionListener implements IntConsumer {

    public final Activity host;
    public final int kind;
    public final ArrayList data;

    public SelectionListener(Activity host, int kind, ArrayList data) {
        this.host = host;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void accept(int position) {
        // The clicked position is also stored as the chosen player in a static field, before the
        // target is picked.
        SelectPlayerActivity.selectedPlayer = position;
        int icon = ((MenuItem) data.get(position)).icon;
        // Icons are compared in order. The XUI and stream tiles share SignInActivity, and any icon
        // not listed here opens the settings.
        Class target = icon == R.drawable.feature_xui || icon == R.drawable.feature_stream ? SignInActivity.class
                : icon == R.drawable.feature_playlist ? GetActivity.class
                : icon == R.drawable.feature_mac_activation ? SignInDeviceActivity.class
                : icon == R.drawable.feature_single ? SingleStreamActivity.class
                : icon == R.drawable.feature_multi_link ? MultipleScreenActivity.class
                : icon == R.drawable.feature_watch ? UsersListActivity.class : SettingActivity.class;
        Intent intent = new Intent(host, target);
        // The two tiles that share SignInActivity differ only by this "from" extra, which only the
        // stream tile adds.
        if (icon == R.drawable.feature_stream) {
            intent.putExtra("from", "stream");
        }
        host.startActivity(intent);
    }
}
