/*
 * Forwards each progress value from the downloader to the owning service's handler as a message
 * with what 1 and the percent in arg1.
 */
package com.ixlelor.licai.service;

import android.os.Message;

import com.ixlelor.licai.download.ProgressListener;

class ApkProgressListener implements ProgressListener {
	final ApkDownloadTask task;
	
	ApkProgressListener(ApkDownloadTask task){
		this.task = task;
	}

	@Override
	public void onProgress(int precent) {
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = precent;
		task.service.handler.sendMessage(msg);
	}
}
