/*
 * Unbound service that starts one CreateSnapTask thread in onCreate and stores the image URL, QR
 * code and text extras from each start intent. onCreate always runs before the first
 * onStartCommand, so that thread is already started before these fields are first filled.
 */
package com.ixlelor.licai.share;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixlelor.licai.constants.CacheKeys;

public class CreateSnapService extends Service{
	private boolean destroyed;
	private String snapUrl;
	private String snapQrcode;
	private String snapText;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		if (!destroyed) {
			Thread thread = new Thread(new CreateSnapTask(this));
			thread.start();
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (null != intent) {
            snapUrl = intent.getStringExtra(CacheKeys.imageUrlKey);
            snapQrcode = intent.getStringExtra(CacheKeys.imageQrcodeKey);
            snapText = intent.getStringExtra(CacheKeys.imageTextKey);
        }
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}
}
