/*
 * Android service, both started and bound, that downloads an update package on a background thread
 * and hands it to the system installer. onCreate prepares the binder, notification manager and
 * application object, and onStartCommand stores the url, version name and size from the intent
 * extras. startDownload runs DownloadTask on a new Thread, and showNotification posts a status-bar
 * entry. installApk opens the file at apkPath and reports finish through statusCallback. Most
 * fields are package-private, so other classes in this package can reach them.
 */
package com.ixlelor.licai.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.ui.main.MainActivity;
import com.ixlelor.licai.ui.main.ResultCallback;
import com.ixlelor.licai.util.NumberParseUtil;

import java.io.File;

public class DownloadService extends Service {
	String url;
	boolean downloading;
	Notification notification;
	NotificationManager notificationManager;
	private DownloadBinder binder;
	private String fileSize;
	/**
	 * Expected size in bytes, derived from the filesize extra; it stays 0.0 until a size arrives.
	 */
	double fileSizeBytes;
	// apk保存完整路径
	String apkPath = android.os.Environment.getExternalStorageDirectory() + "/1updateApk/xinghe.apk";
	private String tag = "DownloadService";

	int progress;
	Thread thread;
	boolean cancelled = false;
	Context context = this;
	Handler handler = new DownloadNotifyHandler(this);
	int counter = 0;

	BaseApp app;

	private String versionName;

	ResultCallback statusCallback;

	@Override
	public IBinder onBind(Intent intent) {
		System.out.println("是否执行了 onBind");
		return binder;

	}

	final void startDownload() {
		downloading = false;
		startDownloadThread();
	}

	final void showNotification() {

		long when = System.currentTimeMillis();
		notification = new Notification(R.drawable.ic_launcher, "开始下载", when);
		// FLAG_ONGOING_EVENT keeps the entry from being swiped away. It is posted under id 0, so a
		// later notify with id 0 replaces it instead of adding another.
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		RemoteViews views = new RemoteViews(this.getPackageName(), R.layout.notification_progress);
		views.setTextViewText(R.id.tv_notify_content, "星河钱包apk "+ "正在下载...");


		notification.contentView = views;

		Intent appIntent = new Intent(this, MainActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.contentIntent = contentIntent;

		// 把这个 Notification 对象，通过 NotificationManager 这个系统Service 发送的到 statusBar 中。
		notificationManager.notify(0, notification);
	}

	private Runnable downloadRunnable = new DownloadTask(this);

	/**
	 * Each call starts a new Thread over the same DownloadTask instance; thread keeps only the
	 * newest one.
	 */
	private void startDownloadThread() {
		thread = new Thread(downloadRunnable);
		thread.start();
	}

	final void installApk() {
		File apk = new File(apkPath);
		// When the file is missing nothing happens, so statusCallback hears finish only after the
		// installer has been launched.
		if (apk.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apk.toString()), "application/vnd.android.package-archive");
			context.startActivity(intent);
			statusCallback.onResult("finish");
		}
	}

	/**
	 * Deletes a plain file, or walks a directory and deletes the files under it. The directories
	 * themselves are not removed, and an empty or unlistable directory returns at once.
	 */
	public void deleteFile(File file){
		if(file.exists()){
			if(file.isFile()){
				file.delete();
			}else if(file.isDirectory()){
				File[] files = file.listFiles();
				if(files == null || files.length == 0){
					return;
				}else{
					for (File f : files) {
						deleteFile(f);
					}
				}
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new DownloadBinder(this);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		app = (BaseApp)this.getApplication();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null){

			Bundle bundle = intent.getExtras();
			if(bundle != null) {

				url = bundle.getString("url");
				versionName = bundle.getString("versionname");
				fileSize = bundle.getString("filesize");

			}
			// Within one instance, fileSize keeps its earlier value when a start carries no
			// bundle, and it is parsed again. Example: 12.5M becomes 12.5, then 12.5 * 1024 * 1024
			// = 13107200 bytes.
			if(fileSize != null){
				String str = fileSize.replaceAll("M", "");
				double fileSize1 = NumberParseUtil.toDouble(str);
				fileSizeBytes = fileSize1 * 1024 * 1024;
			}
		}
		return Service.START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		System.out.println("downloadservice onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("downloadservice ondestroy");
		app.setForeground(false);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		System.out.println("downloadservice onRebind");
	}

}
