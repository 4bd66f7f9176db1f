// Stand-in for the ads SDK's internal class Gq: a native ad holding its video controller.
package com.google.android.gms.internal.ads;

import client.VideoHandle;

public class Gq {
    public VideoHandle a;
}
