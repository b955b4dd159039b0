/*
 * Broadcast receiver for WebViewActivity. On the pay-success action string checked here, it runs
 * JzAppBridge.renderSucWrap() in the activity's webView. Other actions, including a null action,
 * do nothing.
 */
package com.ixlelor.licai.view.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PayResultReceiver extends BroadcastReceiver {

    final WebViewActivity activity ;

    PayResultReceiver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("jzlc.ixlelor.com.weixin_pay_success".equals(intent.getAction())) {
            activity.webView.loadUrl("javascript:JzAppBridge.renderSucWrap()");
        }

    }

}
