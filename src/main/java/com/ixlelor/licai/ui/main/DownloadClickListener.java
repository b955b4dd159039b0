/*
 * Click handler that starts the app download from a dialog. It first shows 0.00% on the dialog
 * button. It then starts DownloadService with url, versionname and filesize extras and binds it
 * through the activity's updateConnection.
 */
package com.ixlelor.licai.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ixlelor.licai.service.DownloadService;

class DownloadClickListener implements View.OnClickListener {

    final MainActivity activity;

    DownloadClickListener(MainActivity this_) { activity = this_; }

    @Override
    public void onClick(View v) {
        // The text changes before the checks below, so it reads 0.00% even when no download is
        // started.
        activity.dialogButton.setText("更新中(0.00%)");

        try {
            activity.app.setForeground(true);
            if (activity.autoDownload && activity.app.isForeground()) {
                Bundle bundle = new Bundle();
                bundle.putString("url", activity.apkUrl);
                bundle.putString("versionname", activity.versionName);
                bundle.putString("filesize", activity.fileSize);
                Intent intent = new Intent(activity, DownloadService.class);
                intent.putExtras(bundle);
                // startService keeps the service running after an unbind, while bindService hands
                // back the binder that begins the download.
                activity.startService(intent);
                activity.bindService(intent, activity.updateConnection, Context.BIND_AUTO_CREATE);
            }

            Log.i(activity.logTag, "onClick: --------" + " notification  onresume");

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
