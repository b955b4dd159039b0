package com.ixlelor.licai.ui.login;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the countdown on the get-code button; at zero the button is enabled again.
 */
class SignUpHandler extends Handler {
    final SignUpStepOneActivity activity;

    SignUpHandler(SignUpStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what > 0) {
            activity.mBtGetVerifyCode.setEnabled(false);
            activity.mBtGetVerifyCode.setText(msg.what + "s");
        } else {
            activity.mBtGetVerifyCode.setEnabled(true);
            activity.mBtGetVerifyCode.setText("重新获取");
        }
    }
}
