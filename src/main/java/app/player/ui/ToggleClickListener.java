/*
 * Toggles the fader's target alpha on each click: a visible fader animates to 0 and a hidden one
 * to 1. Case 0 and the default branch are identical, so kind does not change behaviour.
 */
package app.player.ui;

import android.view.View;

import fade.ViewFader;

/** Fades the controls in or out, depending on whether they are currently visible. */
public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final ViewFader target;

    public ToggleClickListener(ViewFader target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ViewFader fader = this.target;
                // visible is read at click time, so true gives 0.0f and false gives 1.0f.
                fader.animateTo(fader.visible ? 0.0f : 1.0f);
                return;
            default:
                ViewFader fader2 = this.target;
                fader2.animateTo(fader2.visible ? 0.0f : 1.0f);
                return;
        }
    }
}
