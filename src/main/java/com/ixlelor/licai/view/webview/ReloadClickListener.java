/*
 * Click handler that runs the CustomWebView's rightCallback script in its web view as a
 * javascript: URL. The script is read at click time, so later changes to rightCallback take
 * effect.
 */
package com.ixlelor.licai.view.webview;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final CustomWebView customWebView ;

    ReloadClickListener(CustomWebView customWebView) {
        this.customWebView = customWebView;
    }

    @Override
    public void onClick(View v) {
        customWebView.webView
                .loadUrl("javascript:" + customWebView.rightCallback);
    }

}
