/*
 * Back-button handler for WebViewActivity. It steps back through the WebView history when
 * possible, and otherwise closes the activity with result code 222.
 */
package com.ixlelor.licai.view.webview;

import android.view.View;

import com.ixlelor.licai.session.SessionManager;

class BackClickListener implements View.OnClickListener {

    final WebViewActivity activity ;

    BackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            // finishIfMatchedUrl runs before goBack, so it still sees the page being left, not the
            // one being returned to.
            activity.finishIfMatchedUrl();
            activity.webView.goBack();
        } else {
            if (SessionManager.getInstance().isLoggedIn()){
            }
            activity.setResult(222);
            activity.finish();
        }
    }

}
