package com.ixlelor.licai.ui.forcedupdateversion;

import android.os.Handler;
import android.os.Message;

/**
 * 下载进度（what 1, arg1 百分比）更新通知栏和监听者；what 0 下载完成后安装
 */
class DownloadHandler extends Handler {
    final DownloadService service;

    DownloadHandler(DownloadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            service.notificationManager.cancel(0);
            service.installApk();
        } else if (msg.what == 1) {
            service.notification.contentView.setTextViewText(com.ixlelor.licai.R.id.name, "桔子理财apk 正在下载..." + msg.arg1 + "%");
            service.notificationManager.notify(0, service.notification);
            if (service.statusListener != null) {
                service.statusListener.onStatusChanged(String.valueOf(msg.arg1));
            }
        }
    }
}
