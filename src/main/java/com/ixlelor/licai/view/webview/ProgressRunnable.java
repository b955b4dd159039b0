/*
 * Runnable that walks the client's web view progress bar from the stored progress up to 99 in a
 * single run, leaving it at 99. A starting value of 100 or more changes nothing.
 */
package com.ixlelor.licai.view.webview;

class ProgressRunnable implements Runnable {

    final WebViewChromeClient client ;
    final int progress ;

    ProgressRunnable(WebViewChromeClient client, int progress) {
        this.client = client;
        this.progress = progress;
    }

    @Override
    public void run() {
        for (int i = progress ; i < 100; i++) {
            client.webView.progressBar.setProgress(i);
        }
    }

}
