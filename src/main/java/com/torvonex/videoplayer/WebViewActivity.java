package com.torvonex.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import unnamed.MarketLinkWebViewClient;
import unnamed.ProgressChromeClient;
import unnamed.ThemedActivity;

/**
 * Shows a web page (extra "url"); with "handle_market" set, market links open the app store.
 */
public class WebViewActivity extends ThemedActivity {

    public boolean handleMarket;
    public WebView webView;

    /**
     * Both extras are read back in onCreate; a missing "handle_market" counts as false.
     */
    public static void launch(Context context, String url, boolean handleMarket) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("handle_market", handleMarket);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the clients are set and any page loads, so it holds the intent's value from
        // the first load on.
        handleMarket = getIntent().getBooleanExtra("handle_market", false);
        webView = new WebView(this);
        webView.setWebViewClient(new MarketLinkWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        // With no "url" extra the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
