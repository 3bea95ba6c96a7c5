/*
 * Shows a fixed company page in a WebView when the device reports an active, connected network,
 * and otherwise fades in an offline image. The check runs once in onCreate, so a connection gained
 * later does not load the page until the activity is created again. Links followed inside the page
 * load in the same WebView rather than in another app.
 */
package com.dorralix.gil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class LinkdeinActivity extends AppCompatActivity {

    ImageView connectionImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linkdein);
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the next test treats
        // that like a disconnected network.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            WebView webview = (WebView) findViewById(R.id.webView);
            webview.setWebViewClient(new LinkedInViewClient());
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDisplayZoomControls(true);
            webview.loadUrl("https://www.linkedin.com/company/gujarat-infotech-ltd-");
        }else{
            connectionImage = (ImageView)findViewById(R.id.iv_connection);
            //animation
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setInterpolator(new DecelerateInterpolator());
            // The image goes from fully transparent to opaque over 6000 ms, slowing toward the
            // end.
            animation.setDuration(6000);
            connectionImage.startAnimation(animation);
            connectionImage.setVisibility(View.VISIBLE);
        }
    }

    class LinkedInViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }
    }
}
