/*
 * start makes a main-looper Handler and a worker thread, which reads the response in 8 KB chunks
 * while counting bytes and posts the running and final rates through that Handler, so the listener
 * is called only on the main thread; context, listener and url must be set before start.
 */
package speedtest;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url on a background thread and reports the speed in megabits per second to its
 * listener on the main thread: every 200 ms while it runs, and once at the end (also after a
 * failed download, with what was received). The system property "speedtest.url", when set,
 * replaces url, so runs and tests can point it at a local server.
 */
public final class SpeedTest {

    public interface Listener {
        void onProgress(double speed);

        void onFinished(double speed);
    }

    public Context context;
    public Listener listener;
    public String url;
    /** 1: a download test, the only kind there is. */
    public int mode;

    public void start() {
        // Made on the caller's thread but bound to the main looper, which is why context must
        // already be set.
        Handler main = new Handler(context.getMainLooper());
        String address = System.getProperty("speedtest.url", url);
        new Thread(() -> {
            long start = System.nanoTime();
            long lastReport = start;
            long bytes = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                // Both timeouts are 10 s, so a stalled connect or read ends in an IOException
                // instead of hanging the thread.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        bytes += n;
                        long now = System.nanoTime();
                        // Checked only after a read returns, so reports come at most every 200 ms
                        // and may be further apart on a slow stream.
                        if (now - lastReport >= 200_000_000L) {
                            lastReport = now;
                            // A fresh local for each report, so the posted lambda keeps this
                            // reading.
                            double speed = megabits(bytes, now - start);
                            main.post(() -> listener.onProgress(speed));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                Log.w("SpeedTest", "download failed", e);
            }
            // Reached after success or after a caught IOException, so onFinished fires once either
            // way, with the bytes counted so far.
            double total = megabits(bytes, System.nanoTime() - start);
            main.post(() -> listener.onFinished(total));
        }, "SpeedTest").start();
    }

    /**
     * Converts as bytes × 8 × 1e9 ns/s ÷ 1e6 bits/Mb ÷ nanos; for example, 1,250,000 bytes in
     * 1,000,000,000 ns gives 10.0. A time that is not positive returns 0 instead of dividing by
     * zero.
     */
    static double megabits(long bytes, long nanos) {
        return nanos <= 0 ? 0 : bytes * 8000.0 / nanos;
    }
}
