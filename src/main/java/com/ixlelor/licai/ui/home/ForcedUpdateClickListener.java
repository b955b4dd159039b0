package com.ixlelor.licai.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelor.licai.service.DownloadService;
import com.ixlelor.licai.ui.forcedupdateversion.ForcedUpdateInfo;

/**
 * "立即更新" of the forced-update dialog: starts and binds the download service with the APK of
 * the last update answer, marks the app ready (onNewIntent binds again) and locks the button.
 */
class ForcedUpdateClickListener implements View.OnClickListener {
    final HomeActivity activity;

    ForcedUpdateClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ForcedUpdateInfo info = ForcedUpdateInfo.getLatest();
        if (info == null) {
            return;
        }
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra("url", info.getApkurl());
        intent.putExtra("versionname", info.getVersion());
        intent.putExtra("filesize", info.getFilesize());
        activity.app.setReady(true);
        activity.startService(intent);
        activity.bindService(intent, activity.downloadConnection, Context.BIND_AUTO_CREATE);
        activity.forcedUpdateButton.setText("更新中(0%)");
        activity.forcedUpdateButton.setEnabled(false);
    }
}
