/*
 * onCreate builds the repository, the settings and the loading dialog and binds the two inputs;
 * tapping save runs ActivityAsyncTask mode 8 on this activity, and setInputsEnabled switches both
 * inputs and the save button together.
 */
package valmevia.player.activity;

import android.os.Bundle;
import android.widget.EditText;

import app.dialog.LoadingDialog;
import app.repo.UserRepository;
import app.settings.AppSettings;
import app.ui.ActivityAsyncTask;

import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;

/** Saves a single stream (name and URL), then goes on to the single streams. */
public class AddSingleURLActivity extends AppCompatActivity {

    public UserRepository dbHelper;
    public AppSettings appSettings;
    public LoadingDialog progressDialog;
    public EditText nameInput;
    public EditText urlInput;

    /**
     * onCreate must have run first, since this reads nameInput and urlInput.
     */
    public static void setInputsEnabled(AddSingleURLActivity activity, boolean enabled) {
        activity.nameInput.setEnabled(enabled);
        activity.urlInput.setEnabled(enabled);
        activity.findViewById(R.id.save_stream).setEnabled(enabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_add_single_url);
        dbHelper = new UserRepository(this);
        appSettings = new AppSettings(this, 7);
        progressDialog = new LoadingDialog(this);
        nameInput = findViewById(R.id.name_input);
        urlInput = findViewById(R.id.url_input);
        // Each tap creates a new task, because an AsyncTask instance can be executed only once.
        findViewById(R.id.save_stream).setOnClickListener(v -> new ActivityAsyncTask(8, this).execute(new String[0]));
    }
}
