/*
 * Runnable that calls prepareOpenUrl on the event's activity and then openUrl with the stored url
 * and true, in that order.
 */
package com.ixlelor.licai.view.webview;

class OpenUrlTask implements Runnable {

    final WebViewEvent event ;
    final String url ;

    OpenUrlTask(WebViewEvent event, String url) {
        this.event = event;
        this.url = url;
    }

    @Override
    public void run() {
        event.activity.prepareOpenUrl();
        event.activity.openUrl(url, true);
    }

}
