/*
 * Runnable that finishes the activity held by the given WebViewEvent whenever it runs, with no
 * checks.
 */
package com.ixlelor.licai.view.webview;

class FinishTask implements Runnable {

    final WebViewEvent event ;

    FinishTask(WebViewEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        event.activity.finish();
    }

}
