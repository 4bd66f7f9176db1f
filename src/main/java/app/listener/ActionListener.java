/*
 * Turns a clicked row position into an action on the host screen, casting host according to kind.
 * For a saved user it builds a LoginResultCallback and starts a PanelTask: playlist users get the
 * URL only, others the URL, user name and password.
 */
package app.listener;

import java.util.function.IntConsumer;

import app.controller.LoginResultCallback;
import app.controller.PanelTask;
import app.model.DnsEntry;
import models.SavedUser;
import valmevia.player.activity.SignInActivity;
import valmevia.player.activity.UsersListActivity;
import valmevia.player.util.AppCompatActivity;

/**
 * Row clicks: kind 8 copies the saved server chosen on SignInActivity into the host field, kind 10
 * logs in the saved user clicked on UsersListActivity (a playlist user loads its playlist).
 */
public final class ActionListener implements IntConsumer {

    public final int kind;
    public final AppCompatActivity host;

    public ActionListener(int kind, AppCompatActivity host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void accept(int position) {
        if (kind == 8) {
            SignInActivity activity = (SignInActivity) host;
            // position indexes dnsAdapter.items, which may be filtered, rather than allItems, so
            // it matches the row the user saw.
            activity.hostField.setText(((DnsEntry) activity.dnsAdapter.items.get(position)).url);
            return;
        }
        // Any kind other than 8 is handled as a click on the users list.
        SavedUser user = (SavedUser) ((UsersListActivity) host).users.get(position);
        // Playlist users hand only their user name to the callback, while other users hand the
        // whole SavedUser.
        LoginResultCallback callback = new LoginResultCallback(host,
                "playlist".equals(user.panel) ? user.userName : user, 2);
        if ("playlist".equals(user.panel)) {
            new PanelTask(callback, user.url).execute();
        } else {
            new PanelTask(callback, user.url, user.userName, user.password).execute();
        }
    }
}
