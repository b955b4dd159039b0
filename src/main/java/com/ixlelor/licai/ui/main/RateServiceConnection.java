/*
 * Connection that stores the download binder as downloadManager, sets serviceBound, attaches
 * progressCallback and starts the download. A lost connection clears serviceBound.
 */
package com.ixlelor.licai.ui.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.ixlelor.licai.service.DownloadBinder;

class RateServiceConnection implements ServiceConnection {

    final MainActivity activity;

    RateServiceConnection(MainActivity this_) { activity = this_; }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        activity.downloadManager = (DownloadBinder) binder;
        Log.i(activity.logTag, "onServiceConnected: -----" + "服务启动");
        activity.serviceBound = true;
        // The listener is set before startDownload so that every progress report has a receiver.
        activity.downloadManager.setProgressListener(activity.progressCallback);
        activity.downloadManager.startDownload();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.serviceBound = false;
    }
}
