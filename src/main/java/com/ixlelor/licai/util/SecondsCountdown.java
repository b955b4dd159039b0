/*
 * Thread that sends one message per second whose what field holds the seconds left, counting down
 * from the start value and stopping after the zero message.
 */
package com.ixlelor.licai.util;

import android.os.Handler;
import android.os.Message;

/**
 * Sends the remaining seconds to a screen's handler once a second, down to zero.
 */
public class SecondsCountdown extends Thread {
    private final Handler handler;
    private int remainingSeconds;

    public SecondsCountdown(Handler handler, int seconds) {
        this.handler = handler;
        remainingSeconds = seconds;
    }

    @Override
    public void run() {
        while (remainingSeconds >= 0) {
            Message message = Message.obtain();
            // Post-decrement sends the current value first, so a start of 3 sends 3, 2, 1 and 0,
            // four messages over about four seconds.
            message.what = remainingSeconds--;
            handler.sendMessage(message);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException err) {
                // Interrupting the thread ends the countdown without sending any more messages.
                return;
            }
        }
    }
}
