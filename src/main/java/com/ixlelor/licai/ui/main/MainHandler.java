/*
 * Dispatches MainActivity messages on the looper of the constructing thread. Message 1 opens
 * LoginActivity for a result with request code 2, message 2 may show the push dialog, and any
 * other value is ignored.
 */
package com.ixlelor.licai.ui.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixlelor.licai.ui.login.LoginActivity;

class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity this_) { super(); activity = this_; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            Intent loginIntent = new Intent(activity.context, LoginActivity.class);
            activity.startActivityForResult(loginIntent,2);
            break;
        case 2:
            activity.showPushDialogIfNeeded();
            break;
        default:
            break;
        }
    }
}
