// Stand-in for Glide's connectivity monitor: asks ConnectivityManager and runs the callback on the main thread when a network comes up.
// F is the lock the connection step takes, D is set once that step has run, E is the request it then sends.
package com.bumptech.glide.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

public class r_2 {

    public final Object F = new Object();
    public boolean D;
    public Object E;

    public r_2(Context context, int kind) {
        this(context, kind, null);
    }

    public r_2(Context context, int kind, Runnable onConnected) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (onConnected != null && manager != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    handler.post(onConnected);
                }
            });
        }
    }
}
