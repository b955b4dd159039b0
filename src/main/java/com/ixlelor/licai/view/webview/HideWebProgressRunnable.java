/*
 * Hides the progress bar of WebViewActivity's webView. WebViewCallbackImpl posts it 600 ms after
 * each page event.
 */
package com.ixlelor.licai.view.webview;

class HideWebProgressRunnable implements Runnable {

    final WebViewCallbackImpl callback ;

    HideWebProgressRunnable(WebViewCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.webView.setProgessBar(false);
    }

}
