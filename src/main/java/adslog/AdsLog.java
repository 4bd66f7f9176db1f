package adslog;

import android.util.Log;

/**
 * Writes ad debug messages to the system log under the tag Ads.
 */
public final class AdsLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
