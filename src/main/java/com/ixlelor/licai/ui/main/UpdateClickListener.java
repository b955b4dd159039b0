/*
 * Click handler for the update button; it does nothing when no network is available. With a
 * network, it starts DownloadService and binds it through downloadConnection. It then shows 0% and
 * disables the button.
 */
package com.ixlelor.licai.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixlelor.licai.service.DownloadService;

import java.lang.reflect.Field;

class UpdateClickListener implements View.OnClickListener {

    final MainActivity activity;

    UpdateClickListener(MainActivity this_) { activity = this_; }

    @Override
    public void onClick(View v) {

        if (activity.isNetworkAvailable()) {
            try {
                activity.app.setForeground(true);
                if (activity.autoDownload && activity.app.isForeground()) {

                    Bundle bundle = new Bundle();
                    bundle.putString("url", activity.apkUrl);
                    bundle.putString("versionname", activity.versionName);
                    bundle.putString("filesize", activity.fileSize);

                    Intent intent = new Intent(activity, DownloadService.class);
                    intent.putExtras(bundle);
                    activity.startService(intent);

                    activity.bindService(intent, activity.downloadConnection, Context.BIND_AUTO_CREATE);
                }

                // These calls run after the service calls, so an exception while starting the
                // service skips them.
                activity.updateButton.setText("更新中(0%)");
                activity.updateButton.setEnabled(false);

                // Reflection sets a private mShowing field, declared on the clicked view's
                // superclass, to false. If no such field exists, the NoSuchFieldException is
                // caught after the button has already been updated.
                Field field = v.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(v, false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
