/*
 * Listener for the unread-message request that passes a successful result to the activity's
 * handleUnReadMsg; errors and cached results are ignored.
 */
package com.ixlelor.licai.ui.splash;

import com.ixlelor.licai.model.UnReadMsg;
import com.ixlelor.licai.net.ResponseListener;

class UnReadMsgCallback implements ResponseListener<UnReadMsg> {
	final SplashActivity activity;

	UnReadMsgCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UnReadMsg countMsg) {
		activity.handleUnReadMsg(countMsg);
	}

	@Override
	public void onError(String errCode, String errMsg) {
	}

	@Override
	public void onCacheLoaded(UnReadMsg countMsg) {
	}
}
