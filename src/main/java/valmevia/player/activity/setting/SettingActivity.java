/*
 * Shows the combined size of the internal and external cache directories, measured once in
 * onCreate. Tapping clear_cache starts ActivityAsyncTask 3 against this screen. cacheSize holds
 * the text, and updateCacheSize puts it on screen.
 */
package valmevia.player.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import app.callback.Callback;
import app.dialog.LoadingDialog;
import app.files.FileUtils;
import app.ui.ActivityAsyncTask;

import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;

/** Shows the size of the app's caches and clears them. */
public class SettingActivity extends AppCompatActivity {

    public LoadingDialog progressDialog;
    public String cacheSize;
    public Callback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        progressDialog = new LoadingDialog(this);
        // Both sizes are summed, then divided by 1048576, the number of bytes in a MB.
        cacheSize = (FileUtils.size(getCacheDir()) + FileUtils.size(getExternalCacheDir())) / 1048576 + " MB";
        updateCacheSize();
        findViewById(R.id.clear_cache).setOnClickListener(v -> new ActivityAsyncTask(3, this).execute(new String[0]));
    }

    /**
     * Shows whatever cacheSize last holds, so cacheSize must be updated before this is called.
     */
    public final void updateCacheSize() {
        ((TextView) findViewById(R.id.cache_size)).setText(cacheSize);
    }
}
