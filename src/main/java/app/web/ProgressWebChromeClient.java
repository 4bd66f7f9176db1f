/*
 * Mirrors a WebView's loading progress on a ProgressBar and hides the bar once loading reaches
 * 100.
 */
package app.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** Shows the page's loading progress on the bar, which hides once the page is loaded. */
public final class ProgressWebChromeClient extends WebChromeClient {

    public final ProgressBar progressBar;
    public final int kind;

    public ProgressWebChromeClient(ProgressBar progressBar, int kind) {
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        // Any value below 100 keeps the bar visible, so 42 shows it and 100 hides it. A later page
        // load that reports less than 100 shows it again.
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
