/*
 * Receiver tied to one SplashAdActivity that marks that activity's countdown as ended whenever it
 * gets a broadcast.
 */
package com.ixlelor.licai.ui.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广告页时按下home键或最近任务键：倒计时作废，回到广告页时直接进入下一页
 */
class CloseReceiver extends BroadcastReceiver {
    final SplashAdActivity activity;

    CloseReceiver(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sets the flag whatever the intent holds, because the receiver never checks the action.
        activity.countdownEnded = true;
    }
}
