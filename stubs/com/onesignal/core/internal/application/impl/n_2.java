// Stand-in for OneSignal's application service step n: b(w) wakes the waiter once the app is up.
package com.onesignal.core.internal.application.impl;

import com.onesignal.common.threading.j;

public class n_2 {

    public static void b(j waiter) {
        waiter.wake();
    }
}
