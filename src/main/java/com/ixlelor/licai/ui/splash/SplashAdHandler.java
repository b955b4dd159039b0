/*
 * Handles countdown ticks: a nonzero value is stored in countdown and shown as e.g. 3s, while 0
 * calls checkNextPage only if the countdown has not ended and neither the ad nor skip was clicked.
 */
package com.ixlelor.licai.ui.splash;

import android.os.Handler;
import android.os.Message;

class SplashAdHandler extends Handler {
	final SplashAdActivity activity;

	SplashAdHandler(SplashAdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			if (!activity.countdownEnded && !activity.adClicked
					&& !activity.skipClicked) {
				activity.checkNextPage();
			}
		} else {
			activity.countdown = msg.what;
			activity.tvCountdown.setText(msg.what + "s");
		}
	}
}
