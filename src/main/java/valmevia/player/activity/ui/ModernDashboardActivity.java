package valmevia.player.activity.ui;

import android.os.Bundle;
import android.widget.TextView;

import app.cache.StreamboxCache;
import app.ui.ActivityAsyncTask;

import valmevia.player.R;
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
        liveCountText = findViewById(R.id.live_count);
        movieCountText = findViewById(R.id.movie_count);
        seriesCountText = findViewById(R.id.series_count);
        new ActivityAsyncTask(5, this).execute(new String[0]);
        openScreens();
    }

    /** The buttons that open the other screens. */
    public void openScreens() {
        // completed by the issue on ModernDashboardActivity
    }
}
