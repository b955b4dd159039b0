/*
 * Turns countdown ticks into button states; msg.what carries the seconds left.
 */
package com.ixlelor.licai.ui.login;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the countdown on the get-code button; at zero the button is enabled again.
 */
class ForgetPasswordHandler extends Handler {
    final RetrieveForgetPasswordActivity activity;

    ForgetPasswordHandler(RetrieveForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Positive seconds keep the button disabled and show, for example, "42s"; zero or any
        // negative value re-enables it with the text 重新获取.
        if (msg.what > 0) {
            activity.forgetPasswordGetVerifyCodeV.setEnabled(false);
            activity.forgetPasswordGetVerifyCodeV.setText(msg.what + "s");
        } else {
            activity.forgetPasswordGetVerifyCodeV.setEnabled(true);
            activity.forgetPasswordGetVerifyCodeV.setText("重新获取");
        }
    }
}
