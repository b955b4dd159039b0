package com.ixlelor.licai.ui.gesture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UnlockGestureActivity$PushMsgBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        if (intent.getAction().equals("action_show_push_dialog")) {
            UnlockGestureActivity.pushDialogShown = true;
            UnlockGestureActivity.pushTitle = intent.getStringExtra("message_title");
            UnlockGestureActivity.pushContent = intent.getStringExtra("message_content");
            UnlockGestureActivity.pushUrl = intent.getStringExtra("extras_url");
            UnlockGestureActivity.pushButtonText = intent.getStringExtra("button_text");
        }
    }
}
