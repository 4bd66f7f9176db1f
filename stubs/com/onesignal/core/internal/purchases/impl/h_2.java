// Stand-in for OneSignal's purchase tracker h: with no billing service a check finds no purchase.
package com.onesignal.core.internal.purchases.impl;

import java.util.HashSet;
import java.util.Set;

public class h_2 {

    public final Set<String> purchases = new HashSet<>();
    public volatile boolean checked;

    public static void a(h_2 tracker) {
        tracker.purchases.clear();
        tracker.checked = true;
    }
}
