/*
 * Thread whose run just calls startDownload on the DownloadServiceVersion behind its binder.
 */
package com.ixlelor.licai.service;

class VersionDownloadThread extends Thread{
	final VersionDownloadBinder binder;
	VersionDownloadThread(VersionDownloadBinder binder){
		this.binder = binder;
	}
	@Override
	public void run(){
		binder.service.startDownload();
	}
}
