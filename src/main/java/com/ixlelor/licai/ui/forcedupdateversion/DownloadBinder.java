package com.ixlelor.licai.ui.forcedupdateversion;

import android.os.Binder;

import com.ixlelor.licai.ui.home.DownloadStatusListener;

/**
 * 强制更新下载服务的绑定对象
 */
public class DownloadBinder extends Binder {
    final DownloadService service;

    DownloadBinder(DownloadService service) {
        this.service = service;
    }

    public void setStatusListener(DownloadStatusListener listener) {
        service.statusListener = listener;
    }

    public void startDownload() {
        if (service.downloadThread == null || !service.downloadThread.isAlive()) {
            service.progress = 0;
            service.showDownloadNotification();
            service.startDownload();
        }
    }

    /** 下载线程仍在运行 */
    public boolean isDownloading() {
        return service.downloadThread != null && service.downloadThread.isAlive();
    }
}
