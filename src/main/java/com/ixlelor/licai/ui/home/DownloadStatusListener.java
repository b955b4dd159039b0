/*
 * Receives forced-update download reports as plain strings, one call per report.
 */
package com.ixlelor.licai.ui.home;

/**
 * 强制更新下载的状态：进度百分比，或下载安装后的 "finish"
 */
public interface DownloadStatusListener {
    void onStatusChanged(String status);
}
