/*
 * Worker Runnable for DownloadService that streams service.url into service.apkPath after clearing
 * the existing download folder. Progress is measured against service.fileSizeBytes and is sent to
 * the handler as what 1 only when it rises at least one point above service.counter. End of stream
 * sends what 0 and sets downloading. A URL or I/O failure sends what 2. The loop also stops early
 * when downloading turns true from elsewhere.
 */
package com.ixlelor.licai.service;

import android.os.Message;

import com.ixlelor.licai.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载任务
 */
class DownloadTask implements Runnable {
	final DownloadService service;

	DownloadTask(DownloadService service) {
		this.service = service;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			// 创建URL
			URL url = new URL(service.url);
			// 打开连接
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();
			inputStream = connection.getInputStream();
			// 创建文件夹，已存在时清理旧文件
			File file = new File(android.os.Environment.getExternalStorageDirectory() + "/1updateApk/");
			if (!file.exists()) {
				file.mkdirs();
			} else {
				service.deleteFile(file);
			}
			// 创建一个文件
			File mfile = new File(service.apkPath);
			// 把下载的文件写入这个文件
			outputStream = new FileOutputStream(mfile);
			byte buffer[] = new byte[1024];
			// 记录已经下载多少
			int downLoadFileSize = 0;
			while (true) {
				int len = inputStream.read(buffer);
				if (len > 0) {
					downLoadFileSize += len;
				}
				// 计算下载百分比，读完之前不超过99
				service.progress = Math.min((int) (((float) downLoadFileSize / service.fileSizeBytes) * 100.0), len > 0 ? 99 : 100);
				// 更新进度条
				Message msg = service.handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = service.progress;
				// 每增加1%才更新通知条，以达到显示的不卡顿效果
				if(service.progress>=service.counter+1){
					service.handler.sendMessage(msg);
					service.counter = service.progress;
				}
				if (len <= 0) {
					service.handler.sendEmptyMessage(0);
					service.downloading = true;
					break;
				}
				// 每次写入这个文件
				outputStream.write(buffer, 0, len);
				// 如果状态被改变结束下载
				if (service.downloading) {
					break;
				}
			}
			outputStream.close();
			inputStream.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
			service.handler.sendEmptyMessage(2);
		} catch (IOException e) {
			e.printStackTrace();
			service.handler.sendEmptyMessage(2);
		} finally {
			// These quiet closes run again after the explicit closes, so the streams are also
			// released on the exception paths.
			FileUtils.closeQuietly(outputStream);
			FileUtils.closeQuietly(inputStream);
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
