/*
 * Binder handed to clients of DownloadServiceVersion. startDownload resets progress, shows the
 * notification and launches a VersionDownloadThread unless service.thread is alive. isFinished
 * reports the downloading flag that the task sets at end of stream.
 */
package com.ixlelor.licai.service;

import android.os.Binder;

import com.ixlelor.licai.ui.more.VersionCallback;

public class VersionDownloadBinder extends Binder {

	final DownloadServiceVersion service;

	public VersionDownloadBinder(DownloadServiceVersion service) {
		this.service = service;
	}

	public void startDownload() {
		if (service.thread == null || !service.thread.isAlive()) {
			service.progress = 0;
			service.showNotification();
			new VersionDownloadThread(this).start();
		}
	}

	public void setProgressCallback(VersionCallback callback) {
		this.service.statusCallback = callback;
	}

	public boolean isFinished() {
		return service.downloading;
	}
}
