/*
 * Sends debug and error messages to Android's log under the fixed tag "Logger", and the error
 * entry keeps the throwable's stack trace.
 */
package common;

import android.util.Log;

public final class Logger {

    public static void debug(String message) {
        Log.d("Logger", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Logger", message, error);
    }
}
