/*
 * Switches the sign-in password field between hidden and plain text, keeping the current state in
 * SignInActivity.showPassword and matching the eye icon to it.
 */
package app.input;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import valmevia.player.R;
import valmevia.player.activity.SignInActivity;

/** The eye button of the sign-in form (kind 22): shows or hides the password, with its icon. */
public final class PasswordToggleListener implements View.OnClickListener {

    public final SignInActivity activity;
    public final int kind;
    public final ImageView button;

    public PasswordToggleListener(SignInActivity activity, int kind, ImageView button) {
        this.activity = activity;
        this.kind = kind;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // A null showPassword counts as hidden, so the first click reveals the password.
        boolean show = !Boolean.TRUE.equals(activity.showPassword);
        activity.showPassword = show;
        activity.passwordField.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Places the cursor at the end of the text after the switch, so typing continues from
        // there.
        activity.passwordField.setSelection(activity.passwordField.getText().length());
        button.setImageResource(show ? R.drawable.ic_eye_on : R.drawable.ic_eye_off);
    }
}
