package com.elvilio.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client of a {@link WVJBWebView}: gives each loaded page the bridge.
 */
public class WVJBWebViewClient extends WebViewClient {
    private final WVJBWebView webView;

    public WVJBWebViewClient(WVJBWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
