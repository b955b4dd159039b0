/*
 * Links VersionInformationActivity to the version download binder. On connect it stores the
 * binder, sets bound, attaches the finish callback and starts the download.
 */
package com.ixlelor.licai.ui.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixlelor.licai.service.VersionDownloadBinder;

  class VersionServiceConnection implements ServiceConnection {

    final VersionInformationActivity activity;

    VersionServiceConnection(VersionInformationActivity this_) { activity = this_; }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        activity.versionBinder = (VersionDownloadBinder) binder;
        System.out.println("服务启动!!!");
        activity.bound = true;
        // The callback is set before startDownload so that a result from the download has a
        // receiver.
        activity.versionBinder.setProgressCallback(activity.callback);
        activity.versionBinder.startDownload();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this only when the connection is lost unexpectedly, not after
        // unbindService.
        activity.bound = false;
    }
}
