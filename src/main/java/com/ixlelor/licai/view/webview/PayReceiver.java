/*
 * Broadcast receiver for RegSucWebViewActivity. When the pay-success action string checked here
 * arrives, it runs JzAppBridge.renderSucWrap() in webView2. Broadcasts with any other action, or
 * with a null action, are ignored.
 */
package com.ixlelor.licai.view.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PayReceiver extends BroadcastReceiver {

    final RegSucWebViewActivity activity ;

    PayReceiver(RegSucWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("jzlc.ixlelor.com.weixin_pay_success".equals(intent.getAction())) {
            activity.webView2.loadUrl("javascript:JzAppBridge.renderSucWrap()");
        }

    }

}
