/*
 * Reloads each clicked link into the view it came from, and hides the activity's loadingLayout
 * after every finished page load, including the loads of those links.
 */
package com.ixlelor.licai.ui.splash;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * H5模式：链接在同一个WebView中打开，页面加载完隐藏加载层
 */
class HtmlWebViewClient extends WebViewClient {
    final HtmlActivity activity;

    HtmlWebViewClient(HtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells WebView that this client handled the URL, so the system does not
        // pass it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
