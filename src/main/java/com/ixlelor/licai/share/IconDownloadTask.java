/*
 * Runnable that asks FileUtils.loadImage for the service's iconUrl and hands the result to an
 * IconLoadCallback.
 */
package com.ixlelor.licai.share;

import com.ixlelor.licai.util.FileUtils;

class IconDownloadTask implements Runnable {
	final DownIconService service;

	IconDownloadTask(DownIconService service) {
		this.service = service;
	}

	@Override
	public void run() {
		FileUtils.loadImage(service.iconUrl, new IconLoadCallback(this));
	}
}
