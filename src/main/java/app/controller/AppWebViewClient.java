package app.controller;

import android.webkit.WebViewClient;

/** Keeps the links of the page inside the app's WebView. */
public final class AppWebViewClient extends WebViewClient {
}
