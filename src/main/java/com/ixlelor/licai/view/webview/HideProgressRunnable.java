/*
 * Hides the progress bar of RegSucWebViewActivity's webView2. RegSucWebViewCallback posts it 600
 * ms after each page event.
 */
package com.ixlelor.licai.view.webview;

class HideProgressRunnable implements Runnable {

    final RegSucWebViewCallback callback ;

    HideProgressRunnable(RegSucWebViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.webView2.setProgessBar(false);
    }

}
