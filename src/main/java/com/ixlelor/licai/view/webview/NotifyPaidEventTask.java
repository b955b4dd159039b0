/*
 * Runnable that posts the event's getPaidEvent result through the client returned by
 * ClientHolder.getClient.
 */
package com.ixlelor.licai.view.webview;

import com.ixlelor.licai.util.ClientHolder;

class NotifyPaidEventTask implements Runnable {

    final WebViewEvent event ;

    NotifyPaidEventTask(WebViewEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        ClientHolder.getClient().post(event.getPaidEvent());
    }

}
