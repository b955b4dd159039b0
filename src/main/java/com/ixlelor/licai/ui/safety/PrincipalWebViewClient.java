package com.ixlelor.licai.ui.safety;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Hides the loading view of PrincipalAndInterestActivity once the page has loaded. */
class PrincipalWebViewClient extends WebViewClient {
    private final PrincipalAndInterestActivity activity;

    PrincipalWebViewClient(PrincipalAndInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingHelper.hide();
    }
}
