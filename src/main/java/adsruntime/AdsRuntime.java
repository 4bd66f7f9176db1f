/*
 * Holds one shared instance that carries an AdUtilities and an ErrorReporter. The reporter keeps
 * each report in memory as "where: error" text.
 */
package adsruntime;

import java.util.ArrayList;
import java.util.List;

import adutil.AdUtilities;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final AdUtilities utilities = new AdUtilities();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public final List<String> reports = new ArrayList<>();

        public void report(String where, Throwable error) {
            reports.add(where + ": " + error);
        }
    }
}
