/*
 * Listener for the splash request that hands a successful Splash to the activity's processSplash;
 * cached results and errors lead to no action.
 */
package com.ixlelor.licai.ui.splash;

import com.ixlelor.licai.model.Splash;
import com.ixlelor.licai.net.ResponseListener;

class SplashCallback implements ResponseListener<Splash> {
	private boolean loaded;
	final SplashActivity activity;

	SplashCallback(SplashActivity activity) {
		this.activity = activity;
		loaded = false;
	}

	@Override
	public void onCacheLoaded(Splash splash) {
		if (!loaded) {
		}
	}

	@Override
	public void onError(String errCode, String errMsg) {
	}

	@Override
	public void onSuccess(Splash splash) {
		activity.processSplash(splash);
	}
}
