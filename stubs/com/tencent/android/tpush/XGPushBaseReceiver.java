package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in of Tencent XG push's receiver base: the XG service that would send its broadcasts is
 * not here, so onReceive does nothing; the callbacks run only when code or a test calls them.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final int SUCCESS = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onRegisterResult(Context context, int errCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errCode);

    public abstract void onSetTagResult(Context context, int errCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
