/*
 * updateDetails reads the catalogue JSON from a file, or failing that from preferences, finds the
 * entry whose stream_id matches the intent extra, and fills the text views, the play button and an
 * optional trailer.
 */
package valmevia.player.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cache.StreamboxCache;
import app.player.ui.DispatchRunnable;
import app.player.ui.YouTubeControlsView;

import valmevia.player.R;
import valmevia.player.activity.player.PlayerLiveActivity;
import valmevia.player.activity.player.PlayerSingleURLActivity;
import valmevia.player.util.AppCompatActivity;
import valmevia.player.util.PlayerPrefs;
import ytcore.PlayerCore;

/** A movie's details; they are filled in once the screen is up (DispatchRunnable kind 22). */
public class DetailsMovieActivity extends AppCompatActivity {

    public PlayerCore trailerPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_movie);
        // Handler() uses this thread's looper; even with a 0 ms delay, the runnable runs after
        // onCreate returns, once the layout is in place.
        new Handler().postDelayed(new DispatchRunnable(22, this), 0);
    }

    /** The catalogue's movie of extra "stream_id": name, rating, plot, play button and YouTube trailer. */
    public void updateDetails() {
        String id = getIntent().getStringExtra("stream_id");
        JSONArray movies = new JSONArray();
        // Any failure here, such as a null preference string, malformed JSON or a failed cast,
        // leaves movies empty, so the loop below does nothing.
        try {
            // The file takes precedence; the preference string json_movie is read only when
            // readFile returns null.
            String json = PlayerPrefs.readFile(this, "json_movie.json");
            movies = new JSONArray(json != null ? json
                    : ((SharedPreferences) new StreamboxCache(this).first).getString("json_movie", null));
        } catch (Exception e) {
            // no catalogue: nothing to show
        }
        for (int i = 0; i < movies.length(); i++) {
            JSONObject movie = movies.optJSONObject(i);
            // Entries that are not objects, or whose stream_id differs as a string, are skipped; a
            // null extra matches nothing.
            if (movie == null || !movie.optString("stream_id").equals(id)) {
                continue;
            }
            String name = movie.optString("name");
            ((TextView) findViewById(R.id.movie_title)).setText(name);
            ((TextView) findViewById(R.id.movie_rating)).setText(movie.optString("rating"));
            ((TextView) findViewById(R.id.movie_plot)).setText(movie.optString("plot"));
            // The URL is built once here and captured by the click listener below, using mp4 when
            // the entry gives no container_extension.
            String url = PlayerLiveActivity.streamUrl(this, "movie", id, movie.optString("container_extension", "mp4"));
            findViewById(R.id.movie_play).setOnClickListener(v -> startActivity(new Intent(this, PlayerSingleURLActivity.class)
                    .putExtra("channel_title", name).putExtra("channel_url", url)));
            String trailer = movie.optString("youtube_trailer");
            // Only a nonempty trailer id shows the trailer view and creates trailerPlayer, so
            // trailerPlayer stays null otherwise.
            if (!trailer.isEmpty()) {
                YouTubePlayerView trailerView = findViewById(R.id.movie_trailer);
                trailerView.setVisibility(View.VISIBLE);
                trailerPlayer = new PlayerCore();
                new YouTubeControlsView(getLayoutInflater().inflate(R.layout.youtube_controls, trailerView), trailerPlayer, trailerView);
                trailerPlayer.loadVideo(trailer, 0f);
            }
            // Only the first matching entry is used.
            return;
        }
    }
}
