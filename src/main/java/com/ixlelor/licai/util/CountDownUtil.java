package com.ixlelor.licai.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Countdowns shown in a TextView as HH:mm:ss (TextCountDownTimer).
 */
public class CountDownUtil {
    /**
     * Cancels the given timer and starts a new one of seconds (the server sends seconds) that ticks
     * every second; callback is told when it ends. Returns the new timer.
     */
    public static CountDownTimer start(CountDownTimer timer, TextView view, long seconds, FinishCallback callback) {
        cancel(timer);
        CountDownTimer newTimer = new TextCountDownTimer(seconds * 1000, 1000, view, callback);
        newTimer.start();
        return newTimer;
    }

    public static void cancel(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /** Both times in milliseconds, compared in the device's time zone. */
    public static boolean isSameDay(Long time1, Long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
