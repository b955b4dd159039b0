/*
 * Download service with the same flow as DownloadService but for a different package file.
 * onCreate prepares a VersionDownloadBinder, the notification manager and the application object,
 * and onStartCommand stores only the url. startDownload runs a VersionDownloadTask on a new
 * Thread, and showNotification posts an ongoing entry. installApk opens a fixed external-storage
 * path with the system installer and reports finish through a VersionCallback.
 */
package com.ixlelor.licai.service;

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

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.ui.main.MainActivity;
import com.ixlelor.licai.ui.more.VersionCallback;

import java.io.File;

public class DownloadServiceVersion extends Service {
	String url;
	boolean downloading;
	Notification notification;
	NotificationManager notificationManager;
	private VersionDownloadBinder binder;
	int progress;
	Thread thread;
	boolean cancelled = false;
	Context context = this;
	Handler handler = new VersionNotifyHandler(this);
	int counter = 0;
	
	BaseApp app;
	
	VersionCallback statusCallback;
	
	/**
	 * The binder is created in onCreate, which the system runs before delivering any bind, so it
	 * is set by the time this returns.
	 */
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
      notification = new Notification(R.mipmap.ic_launcher, "开始下载", when );   
      // The ongoing flag keeps the entry in the status bar until it is cancelled. Id 0 means each
      // post from this service replaces the same entry.
      notification.flags = Notification.FLAG_ONGOING_EVENT;   

      RemoteViews views = new RemoteViews(this.getPackageName(), R.layout.notification_progress);  
      views.setTextViewText(R.id.tv_notify_content, "星河钱包apk "+"正在下载..."); 
      
      
      notification.contentView = views; 
      
      Intent appIntent = new Intent(this, MainActivity.class);   
      // Tapping opens MainActivity; FLAG_UPDATE_CURRENT reuses a matching pending intent and
      // refreshes its extras.
      PendingIntent contentIntent = PendingIntent.getActivity(this, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
      
      notification.contentIntent = contentIntent; 

		// 把这个 Notification 对象，通过 NotificationManager 这个系统Service 发送的到 statusBar 中。
		notificationManager.notify(0, notification);
	}

	private Runnable downloadRunnable = new VersionDownloadTask(this);

	/**
	 * Every call spawns a fresh Thread over the single VersionDownloadTask instance, and thread
	 * holds only the newest one.
	 */
	private void startDownloadThread() {
		thread = new Thread(downloadRunnable);
		thread.start();
	}

	final void installApk() {
		File apk = new File(android.os.Environment.getExternalStorageDirectory() + "/updateApk/juzilicai.apk");
		// An absent file means no installer and no finish result. The new-task flag is needed
		// because a Service context has no task to start an activity into.
		if (apk.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apk.toString()),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
			statusCallback.onResult("finish");
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		binder = new VersionDownloadBinder(this);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		app = (BaseApp)this.getApplication();
	}
   
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 被系统重启时 intent 为 null
		if (intent != null && intent.getExtras() != null) {
			url = intent.getExtras().getString("url");
		}
		// START_STICKY asks the system to recreate the service after it is killed. The recreated
		// instance starts with url null until a start with extras arrives.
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
