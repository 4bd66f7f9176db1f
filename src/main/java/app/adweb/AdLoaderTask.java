/*
 * Carries what an ad load needs: the context and target WebView, the query parameters, the base
 * address, and a Future for the ad info. adInfo is the only mutable field and stays null until
 * something assigns it.
 */
package app.adweb;

import android.content.Context;
import android.webkit.WebView;

import app.ads.AdQueryParams;

import com.google.android.gms.internal.ads.D4_2;

import java.util.concurrent.Future;

/** Builds an ad search address (ActivityAsyncTask 7) and loads it into webView. */
public final class AdLoaderTask {

    public final Context context;
    public final WebView webView;
    public final AdQueryParams queryParams;
    public final Future adInfoFuture;
    public final String baseUrl;
    public D4_2 adInfo;

    public AdLoaderTask(Context context, WebView webView, AdQueryParams queryParams, Future adInfoFuture, String baseUrl) {
        this.context = context;
        this.webView = webView;
        this.queryParams = queryParams;
        this.adInfoFuture = adInfoFuture;
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
