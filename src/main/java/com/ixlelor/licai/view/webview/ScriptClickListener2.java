/*
 * Click handler that runs the current rightCallback script of the CustomWebView in its web view,
 * behaving the same as ScriptClickListener.
 */
package com.ixlelor.licai.view.webview;

import android.view.View;

class ScriptClickListener2 implements View.OnClickListener {

    final CustomWebView customWebView ;

    ScriptClickListener2(CustomWebView customWebView) {
        this.customWebView = customWebView;
    }

    @Override
    public void onClick(View v) {
        customWebView.webView.loadUrl("javascript:"
                + customWebView.rightCallback);
    }

}
