// Stand-in for the ads SDK's internal class da: a JS engine; r() marks it destroyable.
package com.google.android.gms.internal.ads;

public class da {
    public volatile boolean destroyable;

    public void r() {
        destroyable = true;
    }
}
