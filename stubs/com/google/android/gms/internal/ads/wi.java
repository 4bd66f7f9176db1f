// Stand-in for the ads SDK's internal interface wi: a WebView load result listener.
package com.google.android.gms.internal.ads;

public interface wi {
    void A(String description, int errorCode, String failingUrl, boolean loaded);
}
