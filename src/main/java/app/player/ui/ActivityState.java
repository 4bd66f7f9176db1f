/*
 * Holds one activity with a mutable index that starts at -1 and a mutable mode that starts at 1.
 */
package app.player.ui;

import valmevia.player.util.AppCompatActivity;

public final class ActivityState {
    public final AppCompatActivity activity;
    public int index = -1;
    public int mode = 1;

    public ActivityState(AppCompatActivity activity) {
        this.activity = activity;
    }
}
