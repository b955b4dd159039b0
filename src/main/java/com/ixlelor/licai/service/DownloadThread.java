/*
 * Thread whose run just calls startDownload on the service behind the given DownloadBinder.
 */
package com.ixlelor.licai.service;

class DownloadThread extends Thread {
	final DownloadBinder binder;

	DownloadThread(DownloadBinder binder) {
		this.binder = binder;
	}

	@Override
	public void run() {
		binder.service.startDownload();
	}
}
