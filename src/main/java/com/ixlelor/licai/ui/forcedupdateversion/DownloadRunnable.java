package com.ixlelor.licai.ui.forcedupdateversion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载 url 到 updateApk/juzilicai.apk，按百分比报告进度，完成后通知安装
 */
class DownloadRunnable implements Runnable {
    final DownloadService service;

    DownloadRunnable(DownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(service.url).openConnection();
            int length = conn.getContentLength();
            InputStream is = conn.getInputStream();
            File dir = new File(android.os.Environment.getExternalStorageDirectory() + "/updateApk/");
            dir.mkdirs();
            FileOutputStream fos = new FileOutputStream(new File(dir, "juzilicai.apk"));
            byte[] buffer = new byte[4096];
            int done = 0;
            for (int len; (len = is.read(buffer)) > 0 && !service.serviceStopped; ) {
                fos.write(buffer, 0, len);
                done += len;
                int progress = length > 0 ? (int) (done * 100L / length) : 0;
                if (progress > service.progress) {
                    service.progress = progress;
                    service.handler.obtainMessage(1, progress, 0).sendToTarget();
                }
            }
            fos.close();
            is.close();
            service.downloading = true;
            service.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
