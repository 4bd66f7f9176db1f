// Stand-in for the ads SDK's internal class Mq: the interstitial step (no ad is shown, next runs at once) and
// the app's parental PIN dialog, which runs next only when the PIN typed matches the one in the preferences;
// while none is kept, the PIN typed is kept and next runs.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;

import valmevia.player.R;

public final class Mq {
    public static final String PIN_KEY = "parental_pin";

    public Mq(Activity activity, int position, Runnable next) {
        next.run();
    }

    public Mq(Activity activity, SharedPreferences prefs, Runnable next) {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.enter_parental_pin)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String typed = input.getText().toString();
                    String kept = prefs.getString(PIN_KEY, null);
                    if (kept == null) {
                        prefs.edit().putString(PIN_KEY, typed).apply();
                    }
                    if (kept == null || typed.equals(kept)) {
                        next.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
