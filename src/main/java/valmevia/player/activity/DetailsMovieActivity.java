package valmevia.player.activity;

import android.os.Bundle;
import android.os.Handler;

import app.player.ui.DispatchRunnable;

import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;

/** A movie's details; they are filled in once the screen is up (DispatchRunnable kind 22). */
public class DetailsMovieActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_movie);
        new Handler().postDelayed(new DispatchRunnable(22, this), 0);
    }

    public void updateDetails() {
        // completed by the issue on DetailsMovieActivity
    }
}
