/*
 * Receives each page-load progress value (0 to 100) from the WebView and posts a ProgressRunnable
 * carrying it to the custom web view's message queue.
 */
package com.ixlelor.licai.view.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页加载进度显示在标题栏下的进度条上.
 */
class WebViewChromeClient extends WebChromeClient {
    final CustomWebView webView;

    WebViewChromeClient(CustomWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        webView.post(new ProgressRunnable(this, newProgress));
    }
}
