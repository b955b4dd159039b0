/*
 * Counts up from start to 3, sending each value once a second as the message what to the
 * activity's delayHandler; e.g. 0 sends 0, 1, 2, 3, and a start above 3 sends nothing.
 */
package com.ixlelor.licai.ui.splash;

import android.os.Message;

class SplashCountdownThread extends Thread {
	final SplashActivity activity;
	private int i;
	SplashCountdownThread(SplashActivity splashActivity ,int start){
		activity = splashActivity;
		i = start ;
	}
	
	@Override
	public void run() {
		super.run();
		while(i <= 3){
			Message msg = Message.obtain();
			msg.what = i++ ;
			activity.delayHandler.sendMessage(msg);
			try {
				sleep(1000);
			} catch (InterruptedException e) {
			}
		}
	}
}
