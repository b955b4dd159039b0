/*
 * Worker thread that writes the captured bytes through CameraActivity.saveToSDCard away from the
 * camera callback. It then posts message 1000 to the activity's focusHandler so the view changes
 * run on that handler's thread.
 */
package com.ixlelor.licai.ui.account;

import android.os.Message;

class PhotoSaveThread extends Thread {
	final PhotoTakenCallback callback;
	final byte[] data;

	PhotoSaveThread(PhotoTakenCallback phototakencallback, byte[] data) {
		super();
		this.callback = phototakencallback;
		this.data = data;
	}

	@Override
	public void run() {
		CameraActivity.saveToSDCard(callback.activity,data);
		Message message = Message.obtain();
		message.what = 1000;
		callback.activity.focusHandler.sendMessage(message);

	}
}
