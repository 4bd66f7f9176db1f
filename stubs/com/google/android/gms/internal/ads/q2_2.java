// Stand-in for the ads SDK's internal class q2_2: the tx3g subtitle parser, holding the format's initialization data.
package com.google.android.gms.internal.ads;

import java.util.List;

import subtitles.CueParser;

public final class q2_2 implements CueParser {
    public final List initializationData;

    public q2_2(int kind, List initializationData) {
        this.initializationData = initializationData;
    }
}
