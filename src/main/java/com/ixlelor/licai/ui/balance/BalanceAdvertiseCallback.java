/*
 * Receives the advertisement result for AccountBalanceActivity: success stores a non-null model
 * and binds it, an error shows the message, and both hide the progress indicator.
 */
package com.ixlelor.licai.ui.balance;

import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.model.BalanceAdvertise;

class BalanceAdvertiseCallback implements ResponseCallback {
	final AccountBalanceActivity activity;

	BalanceAdvertiseCallback(AccountBalanceActivity activity) {
		this.activity = activity;
	}

	public void onAdvertiseLoaded(BalanceAdvertise advertise) {
		// Hides progress before the null check, so a failed parse still clears it.
		activity.dismissProgress();
		if (advertise != null) {
			activity.balanceAdvertise = advertise;
			activity.bindAdvertise(advertise);
		}
	}
	@Override
	public void onError(String errCode, String msg) {
		activity.dismissProgress();
		activity.showToast(msg);
	}

	@Override
	public void onSuccess(Object o) {
		onAdvertiseLoaded((BalanceAdvertise) o);
	}
}
