/*
 * Maps a button click to a navigation step, chosen by kind.
 */
package app.handler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import valmevia.player.activity.SignInActivity;
import valmevia.player.activity.setting.SettingActivity;

/** Button clicks: 23 opens the settings, 25 adds a user (sign-in), 26 goes back. */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Activity host;

    public ClickHandler(int kind, Activity host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 23:
                host.startActivity(new Intent(host, SettingActivity.class));
                return;
            case 25:
                host.startActivity(new Intent(host, SignInActivity.class));
                return;
            default:
                // Every kind other than 23 and 25 goes back, not only 26.
                host.onBackPressed();
        }
    }
}
