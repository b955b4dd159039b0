/*
 * Receives the DownloadBinder once the download service binds. It stores the binder as
 * updateManager, sets secondServiceBound, attaches finishCallback and starts the download.
 */
package com.ixlelor.licai.ui.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.ixlelor.licai.service.DownloadBinder;

class MainServiceConnection implements ServiceConnection {

    final MainActivity activity;

    MainServiceConnection(MainActivity this_) { activity = this_; }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        activity.updateManager = (DownloadBinder) binder;
        Log.i(activity.logTag, "onServiceConnected: ------" + "服务启动!!!");
        activity.secondServiceBound = true;
        // The listener is attached before startDownload so that progress reports have a receiver
        // from the first one.
        activity.updateManager.setProgressListener(activity.finishCallback);
        activity.updateManager.startDownload();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this only when the connection is lost unexpectedly, not after
        // unbindService.
        activity.secondServiceBound = false;
    }
}
