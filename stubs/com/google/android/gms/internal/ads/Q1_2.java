// Stand-in for the ads SDK's internal interface Q1_2: a subtitle (event time count a, event time x, cues at a time z).
package com.google.android.gms.internal.ads;

import java.util.List;

public interface Q1_2 {
    int a();

    long x(int index);

    List z(long timeUs);
}
