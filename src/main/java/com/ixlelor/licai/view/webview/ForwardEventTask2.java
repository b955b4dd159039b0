/*
 * Runnable that calls startPay on the event with its captured product id, exactly as
 * ForwardEventTask does.
 */
package com.ixlelor.licai.view.webview;

class ForwardEventTask2 implements Runnable {

    final WebViewEvent event ;
    final String productId ;

    ForwardEventTask2(WebViewEvent event, String productId) {
        this.event = event;
        this.productId = productId;
    }

    @Override
    public void run() {
        event.startPay( productId ) ;
    }

}
