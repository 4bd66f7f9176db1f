/*
 * Opens the URL from the "web_url" extra in a JavaScript-enabled WebView under the title from
 * "page_title", with a progress bar driven by the chrome client. Back steps through the WebView's
 * history before it closes the screen.
 */
package valmevia.player.activity;

import app.controller.AppWebViewClient;

import app.handler.ClickHandler;

import app.web.ProgressWebChromeClient;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;
import valmevia.player.util.PlayerPrefs;

public class WebActivity extends AppCompatActivity {

    public WebView wv;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        PlayerPrefs.setupWindow(this);
        PlayerPrefs.hideSystemBars(this);
        PlayerPrefs.applyTheme(this);

        findViewById(R.id.crosslight).setBackgroundResource(PlayerPrefs.getBackgroundResource(this));

        Intent intent = getIntent();
        String url = intent.getStringExtra("web_url");

        String title = intent.getStringExtra("page_title");
        View back = findViewById(R.id.btn_back);
        back.setOnClickListener(new ClickHandler(26, this));
        // The on-screen back button is hidden on TV, where the remote's back key does the same job
        // through onKeyDown.
        if (PlayerPrefs.isTv(this)) {
            back.setVisibility(View.GONE);
        }

        TextView subTitle = findViewById(R.id.txt_sub_title);
        subTitle.setText(title);

        ProgressBar progressBar = findViewById(R.id.progressBar);
        wv = findViewById(R.id.webView);

        wv.setWebViewClient(new AppWebViewClient());
        wv.setWebChromeClient(new ProgressWebChromeClient(progressBar, 2));

        // JavaScript is turned on before loadUrl, so the first page loads with it already enabled.
        wv.getSettings().setJavaScriptEnabled(true);

        wv.loadUrl(url);
        if (PlayerPrefs.isTv(this)) {
            wv.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is sent to onBackPressed, so it walks page history the same way
        // the gesture does.
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        // History is used first. After visiting page A and then page B, one back press returns to
        // A, and the next one closes the activity.
        if (wv.canGoBack()) {
            wv.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web;
    }
}
