/*
 * Shows the device's ANDROID_ID, which also fills the device_id string on screen. On Activate it
 * builds a LoginResultCallback for a DeviceUser of that id and hands it to activate.
 */
package valmevia.player.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import app.controller.LoginResultCallback;
import app.controller.PanelTask;
import app.dialog.LoadingDialog;
import app.settings.AppSettings;
import interfaces.LoginCallback;
import models.DeviceUser;
import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;
import valmevia.player.util.PlayerPrefs;

/** Device login: the device id is activated on a panel by the activation service (LoginResultCallback mode 1). */
public class SignInDeviceActivity extends AppCompatActivity {

    public LoadingDialog loadingDialog;
    public AppSettings apiClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_device);
        PlayerPrefs.setupWindow(this);
        PlayerPrefs.hideSystemBars(this);
        loadingDialog = new LoadingDialog(this);
        // Settings kind 7, the same one CatchUpEpgActivity reads the panel prefs from.
        apiClient = new AppSettings(this, 7);
        // String.valueOf keeps a missing ANDROID_ID from being null; it becomes the text "null".
        String deviceId = String.valueOf(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        ((TextView) findViewById(R.id.txt_device_id)).setText(getString(R.string.device_id, deviceId));
        findViewById(R.id.btn_activate).setOnClickListener(
                v -> activate(new LoginResultCallback(this, new DeviceUser(deviceId, "xui"), 1)));
    }

    // Stand-in for the activation (licence) service: it always refuses.
    public static void activate(LoginCallback callback) {
        // onStart always comes before the answer, so the callback sees the start of every attempt.
        callback.onStart();
        PanelTask.answerLogin(callback, null, "");
    }
}
