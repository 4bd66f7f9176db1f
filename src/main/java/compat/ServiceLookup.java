/*
 * Passes the call straight to Context.getSystemService, which returns null when no service of that
 * class exists.
 */
package compat;

import android.content.Context;

/** Looks up a system service by its class. */
public final class ServiceLookup {

    public static <T> T get(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
