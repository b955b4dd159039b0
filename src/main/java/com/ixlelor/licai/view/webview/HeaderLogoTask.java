/*
 * Runnable that shows or hides the header logo of the event's web view, using the visibility flag
 * fixed when the task was built.
 */
package com.ixlelor.licai.view.webview;

class HeaderLogoTask implements Runnable {

    final WebViewEvent event ;
    final boolean visible ;

    HeaderLogoTask(WebViewEvent event, boolean visible) {
        this.event = event;
        this.visible = visible;
    }

    @Override
    public void run() {
        event.webView.setHeaderLogoVisible(visible);
    }

}
