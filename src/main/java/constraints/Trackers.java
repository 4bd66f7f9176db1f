/*
 * Answers whether the device currently meets a work entry's network and charging constraints, by
 * querying connectivity and the last battery broadcast at the moment of each call.
 */
package constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import store.WorkEntry;

/** Reads the device state that work constraints depend on. */
public final class Trackers {

    private final Context context;

    public Trackers(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected.
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isCharging() {
        // Registering a null receiver returns the last sticky battery broadcast without
        // registering anything.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_PLUGGED is 0 when the device runs on battery. Any other value names a power
        // source, so the device counts as charging.
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    public boolean satisfies(WorkEntry entry) {
        // A constraint that is not required passes without a query, so an entry that needs only a
        // network never reads the battery.
        return (!entry.requiresNetwork || isConnected()) && (!entry.requiresCharging || isCharging());
    }
}
