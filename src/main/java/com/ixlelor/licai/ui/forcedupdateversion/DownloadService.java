/*
 * Runs an APK download as a bound, sticky Android service. onStartCommand records the "url" extra,
 * onBind hands clients the DownloadBinder made in onCreate, and startDownload runs
 * DownloadRunnable on a new thread. DownloadRunnable and DownloadHandler are both given the
 * service itself, so they can share its package-private fields such as url, progress, retryCount,
 * downloading and statusListener. installApk passes the saved file to the system installer and
 * reports "finish" to the status listener. onDestroy clears the application's ready flag.
 */
package com.ixlelor.licai.ui.forcedupdateversion;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.ixlelor.base.BaseApp;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.home.DownloadStatusListener;
import com.ixlelor.licai.ui.home.HomeActivity;

import java.io.File;

public class DownloadService extends Service {
	NotificationManager notificationManager;
	Notification notification;
	String url;
	Context context;
	Handler handler;
	Thread downloadThread;
	/**
	 * Starts at 0 for each service instance and is never reset here.
	 */
	int progress = 0;
	int retryCount;
	boolean downloading;
	DownloadStatusListener statusListener;
	private DownloadBinder binder;

	private Runnable downloadRunnable = new DownloadRunnable(this);

	BaseApp app;
	boolean serviceStopped = false;

	/**
	 * context is the service itself, so installApk starts the installer from a non-Activity
	 * context.
	 */
	public DownloadService() {
		this.context = this;
		handler = new DownloadHandler(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		System.out.println("是否执行了 onBind");
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new DownloadBinder(this);
		notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		app = (BaseApp)getApplication();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("downloadservice ondestroy");
		app.setReady(false);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		System.out.println("downloadservice onRebind");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY lets the system restart the service with a null intent, so the null check
		// keeps the url set by an earlier start.
		if (intent != null && intent.getExtras() != null) {
			url = intent.getExtras().getString("url");
		}
		return START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		System.out.println("downloadservice onUnbind");
		return super.onUnbind(intent);
	}

	final void startDownload() {
		// Clears the flag before the thread starts, so the runnable always begins from the
		// not-downloading state. Each call creates a new Thread on the same runnable.
		downloading = false;
		startDownloadThread();
	}

	final void showDownloadNotification() {
		long when = System.currentTimeMillis();
		notification = new Notification(R.drawable.icon, "开始下载", when);
		// An ongoing notification cannot be swiped away. Id 0 means later notify calls with id 0
		// replace it.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.download_notification_layout);
		contentView.setTextViewText(R.id.name, "桔子理财apk 正在下载...");
		notification.contentView = contentView;
		Intent intent = new Intent(this, HomeActivity.class);
		
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = pendingIntent;
		notificationManager.notify(0, notification);
	}

	private void startDownloadThread() {
		downloadThread = new Thread(downloadRunnable);
		downloadThread.start();
	}

	final void installApk() {
		File apkFile = new File(android.os.Environment.getExternalStorageDirectory() + "/updateApk/juzilicai.apk");
		if (apkFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
			context.startActivity(intent);
			// statusListener must already be set; it is only called when the APK file exists.
			statusListener.onStatusChanged("finish");
		}
	}
}
