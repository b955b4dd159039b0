/*
 * Starts DownloadService with url, versionname and filesize extras and binds it through
 * updateConnection, the same way DownloadClickListener does, but it neither changes button text
 * nor logs.
 */
package com.ixlelor.licai.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixlelor.licai.service.DownloadService;

class SilentDownloadClickListener implements View.OnClickListener {

    final MainActivity activity;

    SilentDownloadClickListener(MainActivity this_) { activity = this_; }

    @Override
    public void onClick(View v) {

        try {
            // Foreground is set to true immediately before it is read, so both conditions must
            // still hold for the service to start.
            activity.app.setForeground(true);
            if (activity.autoDownload && activity.app.isForeground()) {

                Bundle bundle = new Bundle();
                bundle.putString("url", activity.apkUrl);
                bundle.putString("versionname", activity.versionName);
                bundle.putString("filesize", activity.fileSize);


                Intent intent = new Intent(activity, DownloadService.class);
                intent.putExtras(bundle);
                activity.startService(intent);

                activity.bindService(intent, activity.updateConnection, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
            // Any exception is printed, and the click then has no further effect.
            e.printStackTrace();
        }
    }
}
