// Stand-in for the ads SDK's internal class Zq: an entry creator; d().f receives its pool stats reports.
package com.google.android.gms.internal.ads;

public class Zq {
    public final Reporter f = new Reporter();

    public Zq d() {
        return this;
    }

    public static final class Reporter {
        public N6_2 last;

        public void N(N6_2 stats) {
            last = stats;
        }
    }
}
