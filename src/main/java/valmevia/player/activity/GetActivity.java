/*
 * onCreate sets up the window, the dialog, the settings and the repository; the load button checks
 * both fields and, when both are filled, stores the address in playlistUrl and starts a PanelTask
 * for it.
 */
package valmevia.player.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import app.controller.LoginResultCallback;
import app.controller.PanelTask;
import app.dialog.LoadingDialog;
import app.repo.UserRepository;
import app.settings.AppSettings;
import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;
import valmevia.player.util.PlayerPrefs;

/** Playlist login: a name and the M3U address; the playlist is loaded through LoginResultCallback mode 0. */
public class GetActivity extends AppCompatActivity {

    public LoadingDialog progressDialog;
    public AppSettings apiClient;
    public UserRepository userRepository;
    public String playlistUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get);
        PlayerPrefs.setupWindow(this);
        PlayerPrefs.hideSystemBars(this);
        progressDialog = new LoadingDialog(this);
        apiClient = new AppSettings(this, 7);
        userRepository = new UserRepository(this);
        findViewById(R.id.btn_load).setOnClickListener(v -> {
            // Both inputs are trimmed first, so entries made only of whitespace count as empty.
            String name = ((EditText) findViewById(R.id.et_name)).getText().toString().trim();
            String url = ((EditText) findViewById(R.id.et_url)).getText().toString().trim();
            // If either field is empty, a toast is shown and nothing is started.
            if (name.isEmpty() || url.isEmpty()) {
                Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
                return;
            }
            // Assigned before the task starts, so it is already set when the task's callback runs.
            playlistUrl = url;
            // Each tap that passes the check starts a new PanelTask with the trimmed name and
            // address.
            new PanelTask(new LoginResultCallback(this, name, 0), url).execute();
        });
    }
}
