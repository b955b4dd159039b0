/*
 * Works like FinanceDetailsCountDownTimer: each tick writes the prefix plus the formatted
 * remaining time into textView, and on finish the zero value is shown and
 * FinanceDetailsActivity.onRefresh reloads the page.
 */
package com.ixlelor.licai.finance.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixlelor.licai.util.CommonUtils;

class FinanceDetailsTextCountDownTimer extends CountDownTimer {
	
	final String prefix;
	final FinanceDetailsActivity activity;
	final TextView textView;

	FinanceDetailsTextCountDownTimer(FinanceDetailsActivity fda, long millisInFuture, long countDownInterval, TextView tv, String s) {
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
