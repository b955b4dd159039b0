/*
 * Runs on the looper of the thread that built it. Message 0 means no update exists: it re-enables
 * the check button, hides progress and shows an up-to-date toast.
 */
package com.ixlelor.licai.ui.more;

import android.os.Handler;
import android.os.Message;

class VersionHandler extends Handler {

    final VersionInformationActivity activity;

    VersionHandler(VersionInformationActivity this_) { super(); activity = this_; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
            activity.checkButton.setClickable(true);
            activity.dismissProgress();
            activity.showToast("已经是最新版本了！");
                break;
        default:
            break;
    }
}
}
