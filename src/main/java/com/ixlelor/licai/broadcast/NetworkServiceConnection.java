/*
 * Binding callback for DownloadService. On connect it casts the binder, marks the receiver as
 * bound and starts the download; on disconnect it clears the flag.
 */
package com.ixlelor.licai.broadcast;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixlelor.licai.service.DownloadBinder;

class NetworkServiceConnection implements ServiceConnection{

    final NetworkReceiver receiver;

    NetworkServiceConnection(final NetworkReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        // The cast throws ClassCastException unless the service returns a DownloadBinder.
        DownloadBinder netStatusBinder = (DownloadBinder) iBinder;

        System.out.println("服务启动!!!");

        this.receiver.serviceBound = true;// 绑定成功

        netStatusBinder.startDownload();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        this.receiver.serviceBound = false;
    }
}
