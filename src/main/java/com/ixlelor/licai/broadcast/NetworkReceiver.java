/*
 * Starts the update download when a Wi-Fi state broadcast reports a connected network and carries
 * an apk url. The url, version name and file size are copied into DownloadService's intent, which
 * is both started and bound. NetworkServiceConnection then begins the download and keeps
 * serviceBound up to date.
 */
package com.ixlelor.licai.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;

import com.ixlelor.licai.service.DownloadService;

public class NetworkReceiver extends BroadcastReceiver {

	/**
	 * Set to true and back to false by NetworkServiceConnection as the DownloadService binding
	 * connects and disconnects.
	 */
	Boolean serviceBound = false;

	ServiceConnection serviceConnection = new NetworkServiceConnection(this);

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if("android.net.wifi.STATE_CHANGE".equals(action)) {
			Parcelable networkInfo = intent.getParcelableExtra("networkInfo");

			if(null != networkInfo) {
				NetworkInfo.State state= ((NetworkInfo)networkInfo).getState();

				// The system's own Wi-Fi broadcast carries no update extras: only one that names the apk starts the download.
				if (state == NetworkInfo.State.CONNECTED && intent.getStringExtra("url") != null) {
					String url = intent.getStringExtra("url");
					String versionname = intent.getStringExtra("versionname");
					String filesize = intent.getStringExtra("filesize");
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					bundle.putString("versionname", versionname);
					bundle.putString("filesize", filesize);

					Intent i = new Intent(context, DownloadService.class);
					i.putExtras(bundle);
					context.startService(i);
					// Starting the service before binding keeps it alive after the binding ends.
					// The bind delivers the binder that triggers startDownload.
					context.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
				}
			}
		}
	}
}
