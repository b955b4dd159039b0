/*
 * Runnable that asks the event's web view to load its header image from the stored image url
 * through loadHeaderImage.
 */
package com.ixlelor.licai.view.webview;

class SetHeaderTask implements Runnable {

    final WebViewEvent event ;
    final String imageUrl ;

    SetHeaderTask(WebViewEvent event, String imageUrl) {
        this.event = event;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        event.webView.loadHeaderImage(imageUrl);
    }

}
