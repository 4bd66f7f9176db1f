// Stand-in for OneSignal's threading waiter j: wake() releases whoever waits on it.
package com.onesignal.common.threading;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class j {

    private final CountDownLatch latch = new CountDownLatch(1);

    public void wake() {
        latch.countDown();
    }

    public boolean await(long millis) throws InterruptedException {
        return latch.await(millis, TimeUnit.MILLISECONDS);
    }
}
