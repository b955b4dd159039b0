/*
 * Downloads the splash bitmap from the URL given as the first execute argument on a background
 * thread and stores it in splashBitmap, then on the UI thread posts a message with what 0 to the
 * activity's delayHandler.
 */
package com.ixlelor.licai.ui.splash;

import android.os.AsyncTask;
import android.os.Message;

class LoadSplashTask extends AsyncTask<String, Integer, Void> {
	final SplashActivity activity;
	
	LoadSplashTask(SplashActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(String... values) {
		// Only values[0] is read, so execute needs at least one argument.
		activity.splashBitmap = activity.downloadBitmap(values[0]);
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
		onLoadFinished(v);
	}
	
	protected void onLoadFinished(Void v) {
		super.onPostExecute(v);
		Message msg = new Message();
		msg.what = 0;
		activity.delayHandler.sendMessage(msg);
		
	}
}
