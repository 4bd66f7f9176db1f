// Stand-in for the ads SDK's internal class u2_2: comparator of cue entries (kind 1: by start time).
package com.google.android.gms.internal.ads;

import java.util.Comparator;

public final class u2_2 implements Comparator<t2_2> {
    public u2_2(int kind) {
    }

    @Override
    public int compare(t2_2 first, t2_2 second) {
        return Long.compare(first.b, second.b);
    }
}
