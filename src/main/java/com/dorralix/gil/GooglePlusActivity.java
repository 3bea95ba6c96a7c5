/*
 * Shows a fixed social media page in an in-app WebView with JavaScript enabled. When no network is
 * connected, onCreate fades in an offline image over 6000 ms and returns before the WebView is set
 * up. GooglePlusWebViewClient keeps links that are followed inside the same WebView.
 */
package com.dorralix.gil;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class GooglePlusActivity extends AppCompatActivity {
    ImageView connectionImage;

    class GooglePlusWebViewClient extends WebViewClient {
        private GooglePlusWebViewClient() {
        }

        /**
         * Loading the URL here and returning true keeps navigation in this WebView rather than
         * handing it to another app.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.googleplus);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        // A null network info means no active network, so it counts as offline just like a
        // disconnected one.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            this.connectionImage = (ImageView) findViewById(R.id.iv_connection);
            AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setInterpolator(new DecelerateInterpolator());
            fadeInAnimation.setDuration(6000L);
            this.connectionImage.startAnimation(fadeInAnimation);
            this.connectionImage.setVisibility(View.VISIBLE);
            // Returning here skips the WebView setup, so nothing loads while offline.
            return;
        }
        WebView myWebView = (WebView) findViewById(R.id.webView);
        myWebView.setWebViewClient(new GooglePlusWebViewClient());
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        myWebView.loadUrl("https://plus.google.com/u/0/+ExampleCorp");
    }
}
