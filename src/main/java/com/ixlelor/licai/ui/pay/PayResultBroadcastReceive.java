/*
 * Listens for payment result broadcasts meant for one activity and hands their code and message to
 * a listener. The constructor registers the receiver at once, using the activity's runtime class
 * name as the only action, so the owner must unregister it, as AbsPayActivity does in onDestroy.
 */
package com.ixlelor.licai.ui.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 *  等待支付结果广播
 * 
 */
public class PayResultBroadcastReceive extends BroadcastReceiver {

    private PayResultListener listener;// 支付结果监听器
    private Activity activity;

    public PayResultBroadcastReceive(Activity activity, PayResultListener listener) {
        this.activity = activity;
        final IntentFilter filter = new IntentFilter(activity.getClass().getName());// 以当前activity的类名作为广播action
        // From API 33 on, the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.activity.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.activity.registerReceiver(this, filter);
        }
        this.listener = listener;
    }

    // 广播的回调方法
    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            // A missing code reads as -1.
            listener.onPayResult(intent.getIntExtra("WX_PAY_RESULT_CODE", -1),
                intent.getStringExtra("WX_PAY_RESULT_STR"));
        }
    }
}
