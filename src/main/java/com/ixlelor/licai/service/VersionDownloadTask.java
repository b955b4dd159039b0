/*
 * Worker Runnable for DownloadServiceVersion that streams service.url into a fixed apk file under
 * an updateApk folder on external storage, using the response's content length as the total.
 * Whenever progress climbs at least one point past service.counter, it posts what 1 with the
 * percent and also calls statusCallback directly when one is set. End of stream sends what 0 and
 * sets downloading; a failure sends what 2.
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
class VersionDownloadTask implements Runnable{
	final DownloadServiceVersion service;
	
	VersionDownloadTask(DownloadServiceVersion service){
		this.service = service;
	}
	
	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			// 创建URL
			URL url = new URL(service.url);
			// 打开连接
			conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			// 获取要下载的文件的大小
			int length = conn.getContentLength();
			is = conn.getInputStream();
			// 创建文件夹
			File file = new File(android.os.Environment.getExternalStorageDirectory() + "/updateApk/");
			if (!file.exists()) {
				file.mkdirs();
			}
			// 创建一个文件
			File mfile = new File(android.os.Environment.getExternalStorageDirectory() + "/updateApk/juzilicai.apk");
			// 把下载的文件写入这个文件
			fos = new FileOutputStream(mfile);
			byte buffer[] = new byte[1024];
			// 记录已经下载多少
			int downLoadFileSize = 0;
			while (true) {
				int len = is.read(buffer);
				downLoadFileSize += len;
				// 计算下载百分比
				service.progress = (int) (((float) downLoadFileSize / length) * 100);
				// 更新进度条
				Message msg = service.handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = service.progress;
				// 每增加1%才更新通知条，以达到显示的不卡顿效果
				if(service.progress>=service.counter+1){
					service.handler.sendMessage(msg);
					service.counter = service.progress;
					if(service.statusCallback!=null){
						// This callback runs on the download worker thread, not on the handler's
						// looper, so a callback that touches views must post back to the main
						// thread itself.
						service.statusCallback.onResult(service.progress);
					}
				}
				if (len <= 0) {
					service.handler.sendEmptyMessage(0);
					service.downloading = true;
					break;
				}
				// 每次写入这个文件
				fos.write(buffer, 0, len);
				// 如果状态被改变结束下载
				if (service.downloading) {
					break;
				}
			}
			fos.close();
			is.close();
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
			service.handler.sendEmptyMessage(2);
		} catch (IOException e) {
			e.printStackTrace();
			service.handler.sendEmptyMessage(2);
		} finally {
			// Repeated quiet closes release the streams when an exception skipped the explicit
			// closes above.
			FileUtils.closeQuietly(fos);
			FileUtils.closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
