/*
 * Client-side handle to DownloadService. It starts a download only when service.thread is null or
 * no longer alive, resetting progress and showing the notification first. It also exposes the
 * progress callback and status checks that read the service's shared fields.
 */
package com.ixlelor.licai.service;

import android.os.Binder;

import com.ixlelor.licai.ui.main.ResultCallback;

public class DownloadBinder extends Binder {

	final DownloadService service;

	public DownloadBinder(DownloadService service) {
		this.service = service;
	}

	public void startDownload() {
		if (service.thread == null || !service.thread.isAlive()) {
			service.progress = 0;
			service.showNotification();
			new DownloadThread(this).start();
		}
	}

	public void setProgressListener(ResultCallback callback) {
		this.service.statusCallback = callback;
	}

	/** 下载线程仍在运行 (HomeActivity) */
	public boolean isDownloading() {
		return service.thread != null && service.thread.isAlive();
	}

	public boolean isFinished() {
		// DownloadTask sets downloading to true once the stream ends, so true here means the
		// download has finished.
		return service.downloading;
	}
}
