package com.ixlelor.licai.ui.login;

import android.os.Message;

/**
 * Sends the remaining seconds to the screen's handler once a second, down to zero.
 */
class SignUpCountdown extends Thread {
    final SignUpStepOneActivity activity;
    private int remainingSeconds;

    SignUpCountdown(SignUpStepOneActivity activity, int seconds) {
        this.activity = activity;
        remainingSeconds = seconds;
    }

    @Override
    public void run() {
        while (remainingSeconds >= 0) {
            Message message = Message.obtain();
            message.what = remainingSeconds--;
            activity.handler.sendMessage(message);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException err) {
                return;
            }
        }
    }
}
