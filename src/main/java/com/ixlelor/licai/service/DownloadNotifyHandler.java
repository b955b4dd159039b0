/*
 * Runs on the handler's looper and turns DownloadService messages into notification updates. A
 * what of 0 ends the download, drops the notification and installs the file. A what of 1 carries a
 * percent in arg1: below 100 it redraws the custom progress layout, and at 100 it rebuilds the
 * notification as an auto-cancel completion notice and stops the service. A what of 2 follows a
 * failure and only drops the notification.
 */
package com.ixlelor.licai.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.main.MainActivity;

@SuppressWarnings("deprecation")
class DownloadNotifyHandler extends Handler {
	final DownloadService service;
	DownloadNotifyHandler(DownloadService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 下载结束
		case 0:
			service.app.setForeground(false);
			service.notificationManager.cancel(0);
			service.installApk();
			break;
		// 更新进度条
		case 1:
			int rate = msg.arg1;
			// statusCallback must already be set through DownloadBinder.setProgressListener,
			// because it is called here with no null check.
			service.statusCallback.onResult(rate);
			service.app.setForeground(true);
			if (rate < 100) {
				RemoteViews contentView = service.notification.contentView;
				contentView.setTextViewText(R.id.rate, rate + "%");
				contentView.setProgressBar(R.id.progress, 100, rate, false);
			} else {
				System.out.println("下载完毕!!!!!!!!!!!");
				// 更新状态信息
				service.notification.flags = Notification.FLAG_AUTO_CANCEL;
				service.notification.contentView = null;
				
				Intent intent = new Intent(service.context, MainActivity.class);
				intent.putExtra("completed", "yes");
				// 更新参数,注意flags要使用FLAG_UPDATE_CURRENT  
				PendingIntent contentIntent = PendingIntent.getActivity(service.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				service.notification = new Notification.Builder(service.context).setContentTitle("下载完成").setContentText("文件已下载完毕")
		                .setContentIntent(contentIntent).build();
				
				service.cancelled = true;
				service.stopSelf();// 停掉服务自身
			}
			// Both branches end here, so the single notification with id 0 is either refreshed in
			// place or replaced by the completion notice.
			service.notificationManager.notify(0, service.notification);
			break;
		case 2:
			service.app.setForeground(false);
			service.notificationManager.cancel(0);
			break;
		}
	}
}
