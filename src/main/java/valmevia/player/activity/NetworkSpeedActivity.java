/*
 * Prepares the speed test screen and leaves the work to NetworkSpeedClickListener. Back is kind 0
 * and start kind 1, and the views that listener works on are kept in public fields.
 */
package valmevia.player.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.controller.NetworkSpeedClickListener;

import java.util.Locale;

import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;

/** Download speed test: the needle turns from lastDegree to currentDegree as SpeedTest reports. */
public class NetworkSpeedActivity extends AppCompatActivity {

    /**
     * Static, so they outlive any one screen; onCreate sets both to 0 so a new test's needle
     * starts from zero, not from the last test's angle.
     */
    public static int lastDegree;
    public static int currentDegree;

    public View startButton, progressView, resultView, pointerView;
    public TextView downloadSpeedView, totalSpeedView;

    // The speed is in megabits per second.
    public static String formatSpeed(double speed) {
        // Locale.US keeps a dot as the decimal separator on every device; 7.5 gives "7.50 Mbps".
        return String.format(Locale.US, "%.2f Mbps", speed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_speed);
        lastDegree = 0;
        currentDegree = 0;
        startButton = findViewById(R.id.speed_start);
        progressView = findViewById(R.id.speed_progress);
        resultView = findViewById(R.id.speed_result);
        pointerView = findViewById(R.id.speed_pointer);
        downloadSpeedView = findViewById(R.id.speed_download);
        totalSpeedView = findViewById(R.id.speed_total);
        findViewById(R.id.speed_back).setOnClickListener(new NetworkSpeedClickListener(this, 0));
        startButton.setOnClickListener(new NetworkSpeedClickListener(this, 1));
    }
}
