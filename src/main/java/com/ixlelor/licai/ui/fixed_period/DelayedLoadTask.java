package com.ixlelor.licai.ui.fixed_period;

import android.text.TextUtils;

/**
 * Sends the interest request for an amount once no newer input came within 800 ms.
 */
class DelayedLoadTask implements Runnable {
    private final FixedPeriodActivity activity;
    private final String amount;

    DelayedLoadTask(FixedPeriodActivity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    public void run() {
        if (System.currentTimeMillis() - activity.lastClickTime >= 800 && !TextUtils.isEmpty(amount)) {
            new InterestRequest().send(activity, amount, activity.product);
        }
    }
}
