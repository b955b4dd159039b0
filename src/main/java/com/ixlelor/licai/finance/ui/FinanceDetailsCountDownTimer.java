/*
 * Countdown for the finance details screen: each tick writes the prefix plus the formatted
 * remaining time into the given TextView, and at the end it writes the zero value and asks
 * FinanceDetailsActivity to refresh.
 */
package com.ixlelor.licai.finance.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixlelor.licai.util.CommonUtils;

/** 理财详情页里面的倒计时Timer */
class FinanceDetailsCountDownTimer extends CountDownTimer {

    final String prefix;
    final FinanceDetailsActivity activity;
    final TextView textView;

    /**
     * millisInFuture and countDownInterval go straight to CountDownTimer, which calls onTick once
     * per interval.
     */
    FinanceDetailsCountDownTimer(FinanceDetailsActivity fda, long millisInFuture, long countDownInterval, TextView tv, String s) {
        super(millisInFuture, countDownInterval);
        activity=fda;
        textView=tv;
        prefix=s;
    }

    @Override
    public void onFinish() {
        // 倒计时结束
        textView.setText(prefix + CommonUtils.formatCountdown(0L));

        // 倒计时结束后刷新页面
        activity.onRefresh();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText(prefix + CommonUtils.formatCountdown(millisUntilFinished));
    }

}
