/*
 * Counts down from the given seconds to 0, sending each value once a second as the message what to
 * the activity's handler; e.g. 3 sends 3, 2, 1, 0.
 */
package com.ixlelor.licai.ui.splash;

import android.os.Message;

class SplashAdCountdownThread extends Thread {
	private int i;
	final SplashAdActivity activity;

	SplashAdCountdownThread(SplashAdActivity activity, int seconds) {
		this.activity = activity;
		i = seconds;
	}

	@Override
	public void run() {
		super.run();
		while (i >= 0) {
			Message msg = Message.obtain();
			msg.what = i--;
			activity.handler.sendMessage(msg);
			try {
				sleep(1000);
			} catch (InterruptedException e) {
			}
		}
	}
}
