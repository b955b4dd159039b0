/*
 * Closes the event's activity only when the stored url is null or empty, since TextUtils.isEmpty
 * treats both the same. Any other value leaves the activity open.
 */
package com.ixlelor.licai.view.webview;

import android.text.TextUtils;

class FinishIfEmptyTask implements Runnable {

    final WebViewEvent event ;
    final String url ;

    FinishIfEmptyTask(WebViewEvent event, String url) {
        this.event = event;
        this.url = url;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(url)) {
            event.activity.finish();
        }
    }

}
