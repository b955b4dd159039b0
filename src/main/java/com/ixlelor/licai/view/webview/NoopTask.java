/*
 * Runnable whose run does nothing; it only holds the event reference it was built with.
 */
package com.ixlelor.licai.view.webview;

class NoopTask implements Runnable {

    final WebViewEvent event ;

    NoopTask(WebViewEvent event) {
        this.event = event;
    }

    @Override
    public void run() {

    }

}
