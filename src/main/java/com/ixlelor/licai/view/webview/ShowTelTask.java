/*
 * Runnable that opens the dialer with a fixed number filled in. ACTION_DIAL only shows the number
 * and places no call.
 */
package com.ixlelor.licai.view.webview;

import android.content.Intent;
import android.net.Uri;

/**
 * 网页点击客服电话: 打开拨号界面.
 */
class ShowTelTask implements Runnable {
    final WebViewEvent event;

    ShowTelTask(WebViewEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        event.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
    }
}
