/*
 * On any editor action from the filter field, whatever its actionId, hides the soft keyboard for
 * that field's window and moves focus to the activity's list.
 */
package app.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import valmevia.player.activity.ListScreen;

/**
 * The filter field's search key: hides the keyboard and moves to the list (modes 0 CatchUp,
 * 1 CatchUpLive, 2 Categories).
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final ListScreen activity;
    public final int mode;

    public EditorActionListener(ListScreen activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        activity.recyclerView.requestFocus();
        // Returning true marks the action as consumed, so the keyboard's default handling does not
        // also run.
        return true;
    }
}
