/*
 * Runnable that hides both left-title elements of the event's web view by passing false to
 * setLltIitleLeft and setTitleLeftVisible.
 */
package com.ixlelor.licai.view.webview;

class HideTitleTask implements Runnable {

    final WebViewEvent event ;

    HideTitleTask(WebViewEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        event.webView.setLltIitleLeft(false);
        event.webView.setTitleLeftVisible(false);
    }

}
