/*
 * Keeps every ad error as text in the static lines list and also logs it with the tag Ads.
 */
package adlog;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AdLogger {
    public static final List<String> lines = new ArrayList<>();

    public static void logError(String message, Throwable error) {
        lines.add(message + " " + error);
        Log.e("Ads", message, error);
    }
}
