package com.ixlelor.licai.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown timer that shows the remaining milliseconds in a TextView as HH:MM:SS on each tick,
 * e.g. 61500 ms as 00:01:01, and calls the callback, when one is given, at the end.
 */
final class TextCountDownTimerAlt extends CountDownTimer {
	final FinishCallback callback;
	final TextView view;
	
	TextCountDownTimerAlt(long millisInFuture, long countDownInterval, TextView view, FinishCallback callback){
		super(millisInFuture, countDownInterval);
		this.view = view;
		this.callback = callback;
	}

	@Override
	public void onFinish() {
		if(callback != null)
			callback.onCountdownFinished();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		view.setText(CommonUtils.formatCountdown(millisUntilFinished));
	}
}
