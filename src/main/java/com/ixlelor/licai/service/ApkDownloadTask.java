/*
 * Runnable that asks FileUtils for the remote file's length, stores it on the owning
 * DownApkService3, then downloads the file with FileDownloader into a fixed folder on external
 * storage. Progress goes out through ApkProgressListener.
 */
package com.ixlelor.licai.service;

import android.util.Log;

import com.ixlelor.licai.download.FileDownloader;
import com.ixlelor.licai.util.FileUtils;

import java.io.File;

/**
 * 下载任务
 */
class ApkDownloadTask implements Runnable{
	final DownApkService3 service;

	ApkDownloadTask(DownApkService3 service){
		this.service = service;
	}

	@Override
	public void run() {
		String url = "http://count.liqucn.com/d.php?id=481794&urlos=android&from_type=web";
		int fileLength = FileUtils.getContentLength(url);
		
		service.fileLength = fileLength;
		
		File mfile = new File(android.os.Environment.getExternalStorageDirectory() + "/3updateApk/");
		FileDownloader loader = new FileDownloader(service.context, url, mfile, "juzilicai.apk", 3);
		try {
			loader.download(new ApkProgressListener(this));
		} catch (Exception e) {
			// A what of -1 tells the service's handler that the download failed; the exception
			// itself is only logged.
			service.handler.obtainMessage(-1).sendToTarget();
			Log.i(service.TAG, "run: ----exception---" + e);
		}
	}
}
