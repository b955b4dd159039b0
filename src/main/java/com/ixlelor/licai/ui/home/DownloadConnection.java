/*
 * Runs once bindService from the update button connects: the binder is stored on the activity, its
 * progress reports are forwarded as text to downloadListener, and then the download is started.
 */
package com.ixlelor.licai.ui.home;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixlelor.licai.service.DownloadBinder;
import com.ixlelor.licai.ui.main.ResultCallback;

/**
 * Binds HomeActivity to the download service: keeps the binder, hands the service's reports to
 * downloadListener and starts the download.
 */
class DownloadConnection implements ServiceConnection {
    final HomeActivity activity;

    DownloadConnection(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        activity.downloadBinder = (DownloadBinder) binder;
        activity.serviceBound = true;
        // The listener is set before startDownload is called, so it is already in place when the
        // download begins.
        activity.downloadBinder.setProgressListener(new ResultCallback() {
            @Override
            public void onResult(Object re) {
                // Each report object is turned into text with String.valueOf, so a null report
                // arrives as "null".
                activity.downloadListener.onStatusChanged(String.valueOf(re));
            }
        });
        activity.downloadBinder.startDownload();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the bound flag is cleared; downloadBinder keeps its old value.
        activity.serviceBound = false;
    }
}
