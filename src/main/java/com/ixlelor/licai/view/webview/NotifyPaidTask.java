/*
 * Runnable that posts the event's getPaidEvent result through the shared client from
 * ClientHolder.getClient.
 */
package com.ixlelor.licai.view.webview;

import com.ixlelor.licai.util.ClientHolder;

class NotifyPaidTask implements Runnable {

    final WebViewEvent event ;

    NotifyPaidTask(WebViewEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        ClientHolder.getClient().post(event.getPaidEvent());
    }

}
