/*
 * Back handler for RegSucWebViewActivity. It steps back in webView2's history when it can;
 * otherwise it hands the back action to the page by calling JzAppBridge.toAppClick() instead of
 * closing the activity.
 */
package com.ixlelor.licai.view.webview;

import android.view.View;

class RegSucBackClickListener implements View.OnClickListener {

    final RegSucWebViewActivity activity ;

    RegSucBackClickListener(RegSucWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView2.canGoBack()) {
            activity.finishIfMatchedUrl();
            activity.webView2.goBack();
        } else {
            activity.webView2.loadUrl("javascript:JzAppBridge.toAppClick()");
        }
    }

}
