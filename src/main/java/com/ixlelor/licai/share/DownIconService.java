/*
 * Unbound service that, on each start command, reads the icon URL extra into iconUrl and starts a
 * new IconDownloadTask thread that reads this field, unless onDestroy has already run. A null
 * intent, as on a system restart, leaves the previous iconUrl in place.
 */
package com.ixlelor.licai.share;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixlelor.licai.constants.CacheKeys;

public class DownIconService extends Service {
	private boolean destroyed;
	String iconUrl;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (null != intent) {
            iconUrl = intent.getStringExtra(CacheKeys.iconUrlKey);
        }
		if (!destroyed) {
			Thread thread = new Thread(new IconDownloadTask(this));
			thread.start();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}
}
