/*
 * Handles the sign-in button and receives the panel's answer. onClick reads and checks the form,
 * builds the base URL and starts a PanelTask with this object as its LoginCallback; onStart and
 * onLoginResult then run as that task reports back. A successful result clears the cached
 * catalogue and stores the account details and flags. It then saves the user and starts a
 * CatalogueTask that opens the main screen when it calls back.
 */
package app.controller;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.cache.StreamboxCache;
import interfaces.LoginCallback;
import models.SavedUser;
import valmevia.player.R;
import valmevia.player.activity.SignInActivity;
import valmevia.player.util.PlayerPrefs;

/**
 * Kind 0 signs in with the typed host, port, user and password (XUI or stream login, as the screen
 * says); kind 1 is the client-account sign-in service, which is not available here.
 */
public final class SignInClickListener implements View.OnClickListener, LoginCallback {

    public final SignInActivity activity;
    public final int kind;
    /**
     * Set by onClick before the task starts, so the saved user records the same server that was
     * contacted.
     */
    public String base;

    public SignInClickListener(SignInActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 0) {
            Toast.makeText(activity, R.string.sign_in_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        // Every field except the password is trimmed. The password is taken as typed, so leading
        // or trailing spaces are part of it.
        String host = activity.hostField.getText().toString().trim();
        String port = activity.portField.getText().toString().trim();
        String user = activity.usernameField.getText().toString().trim();
        String password = activity.passwordField.getText().toString();
        // Any empty field stops here with a toast and no request. A host or user name made only of
        // spaces counts as empty after trimming.
        if (host.isEmpty() || port.isEmpty() || user.isEmpty() || password.isEmpty()) {
            Toast.makeText(activity, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        base = PanelTask.baseUrl(host, port);
        new PanelTask(this, base, user, password).execute();
    }

    @Override
    public void onStart() {
        SignInActivity.setLoadingState(activity, false);
    }

    @Override
    public void onLoginResult(String status, String mContectStatus, String mContactMessage, String mContactLink,
                              int maxConnection, String createdAt, String expiredAt, String trial,
                              String activeConnection, String type, String time, String timestamp,
                              boolean isTrial, String exp_date, int auth, String message,
                              String key, String issuer, String url, String s_port,
                              int activeCons, String createdAt_, String status_) {
        // The answer may arrive after the screen has started closing; in that case nothing is
        // touched.
        if (activity.isFinishing()) {
            return;
        }
        // Any status other than "1" is treated as a failed login. status must not be null, since
        // equals is called on it.
        if (!status.equals("1")) {
            SignInActivity.setLoadingState(activity, true);
            Toast.makeText(activity, R.string.invalid_username_or_password, Toast.LENGTH_SHORT).show();
            return;
        }
        String user = activity.usernameField.getText().toString().trim();
        boolean xui = Boolean.TRUE.equals(activity.isXuiLogin);
        // All cached catalogue data is dropped before the new account is stored. That covers the
        // stored cache, the four static fields and the three date entries, so nothing from an
        // earlier login is reused.
        new StreamboxCache(activity).clearAll();
        StreamboxCache.cachedMovies = null;
        StreamboxCache.cachedSeries = null;
        StreamboxCache.cachedMoviesJson = null;
        StreamboxCache.cachedSeriesJson = null;
        activity.apiClient.remove("date_tv");
        activity.apiClient.remove("date_movies");
        activity.apiClient.remove("date_series");
        activity.apiClient.saveUserInfo(mContectStatus, mContactMessage, mContactLink, maxConnection, createdAt,
                expiredAt, trial, activeConnection, type, time, isTrial, exp_date, auth, message, key, issuer, url,
                s_port, activeCons, createdAt_, status_);
        activity.apiClient.setLoginType(xui ? "one_ui" : "stream");
        // The format is derived from the timestamp argument. An empty value gives 0, a value
        // containing "m3u8" gives 2 and anything else gives 1, so "ts" maps to 1.
        activity.apiClient.setStreamFormat(timestamp.isEmpty() ? 0 : timestamp.contains("m3u8") ? 2 : 1);
        activity.apiClient.setUserName(user);
        SharedPreferences.Editor editor = activity.apiClient.editor;
        // apply writes the three flags asynchronously, and the following steps do not wait for it.
        editor.putBoolean("first_open", false).putBoolean("islogged", true).putBoolean("autologin", true).apply();
        // The user name also serves as the display name. addUser replaces any earlier row with the
        // same user name and base URL.
        activity.databaseHelper.addUser(new SavedUser(user, user, activity.passwordField.getText().toString(), base,
                xui ? "xui" : "stream"));
        Toast.makeText(activity, "Login successfully.", Toast.LENGTH_SHORT).show();
        // The main screen opens only from the CatalogueTask's completion callback, so the
        // catalogue download always finishes before it.
        new CatalogueTask(activity, base, user, activity.passwordField.getText().toString(),
                () -> PlayerPrefs.openMain(activity)).execute();
    }
}
