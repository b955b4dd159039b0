/*
 * Hooks that a web view client delegates to: one decides whether a url load is taken over, the
 * other reacts to page events.
 */
package com.ixlelor.licai.view.webview;

import android.webkit.WebView;

public interface WebViewCallback {
    public boolean shouldOverrideUrl(WebView view, String url);
    public void onPageLoaded(WebView view, String url);
}
