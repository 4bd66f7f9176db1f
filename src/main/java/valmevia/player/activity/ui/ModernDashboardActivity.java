/*
 * Builds the main screen. onCreate sets the layout, opens the cache, keeps the three count views
 * in fields, starts ActivityAsyncTask 5 against this screen, and then adds one button per screen
 * through openScreens. openScreens pairs screens[i] with labels[i] from the dashboard_screens
 * array, so the two must stay in the same order.
 */
package valmevia.player.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.cache.StreamboxCache;
import app.ui.ActivityAsyncTask;

import valmevia.player.R;
import valmevia.player.activity.CategoriesActivity;
import valmevia.player.activity.DownloadActivity;
import valmevia.player.activity.FilterActivity;
import valmevia.player.activity.LiveTvActivity;
import valmevia.player.activity.MovieActivity;
import valmevia.player.activity.MultipleScreenActivity;
import valmevia.player.activity.NetworkSpeedActivity;
import valmevia.player.activity.RadioActivity;
import valmevia.player.activity.SearchActivity;
import valmevia.player.activity.SeriesActivity;
import valmevia.player.activity.catchup.CatchUpActivity;
import valmevia.player.activity.setting.SettingActivity;
import valmevia.player.util.AppCompatActivity;

/** The main screen: the catalogue's live, movie and series counts. */
public class ModernDashboardActivity extends AppCompatActivity {

    public StreamboxCache dbHelper;
    public TextView liveCountText;
    public TextView movieCountText;
    public TextView seriesCountText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modern_dashboard);
        dbHelper = new StreamboxCache(this);
        // The count views are stored before the task starts, so the fields are set by the time it
        // reaches this screen.
        liveCountText = findViewById(R.id.live_count);
        movieCountText = findViewById(R.id.movie_count);
        seriesCountText = findViewById(R.id.series_count);
        new ActivityAsyncTask(5, this).execute(new String[0]);
        openScreens();
    }

    /** The buttons that open the other screens. */
    public void openScreens() {
        // Order matters: entry i is labelled labels[i], so adding or moving a screen here needs
        // the same change in dashboard_screens.
        Class[] screens = {LiveTvActivity.class, MovieActivity.class, SeriesActivity.class, CategoriesActivity.class,
                FilterActivity.class, CatchUpActivity.class, RadioActivity.class, SearchActivity.class,
                DownloadActivity.class, SettingActivity.class, MultipleScreenActivity.class, NetworkSpeedActivity.class};
        // If the array has fewer than twelve entries, labels[i] throws
        // ArrayIndexOutOfBoundsException.
        String[] labels = getResources().getStringArray(R.array.dashboard_screens);
        ViewGroup buttons = findViewById(R.id.dashboard_buttons);
        for (int i = 0; i < screens.length; i++) {
            // Copied to a local because the lambda below can't capture the changing i, so each
            // listener keeps its own class.
            Class screen = screens[i];
            Button button = new Button(this);
            button.setText(labels[i]);
            button.setOnClickListener(v -> startActivity(new Intent(this, screen)));
            // Buttons are added in array order, so their order on screen follows screens.
            buttons.addView(button);
        }
    }
}
