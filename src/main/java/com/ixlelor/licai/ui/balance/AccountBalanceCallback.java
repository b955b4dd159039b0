/*
 * Receives balance results for AccountBalanceActivity: network success and cached data both store
 * a non-null model on the activity and rebind the header. Network success and errors also end the
 * pull-to-refresh.
 */
package com.ixlelor.licai.ui.balance;

import com.ixlelor.licai.model.AccountBalance;
import com.ixlelor.licai.net.ResponseListener;

class AccountBalanceCallback implements ResponseListener {
	final AccountBalanceActivity activity;

	AccountBalanceCallback(AccountBalanceActivity activity) {
		this.activity = activity;
	}

	/**
	 * Ends the refresh before the null check, so the spinner stops even when parsing produced
	 * null.
	 */
	public void onBalanceLoaded(AccountBalance balance) {

		activity.refreshLayout.onRefreshComplete();
		if (balance != null) {
			activity.accountBalance = balance;
			activity.bindBalance(balance);
		}

	}

	/**
	 * Cached data binds through applyBalance without calling refreshLayout.onRefreshComplete(), unlike network
	 * success and error.
	 */
	@Override
	public void onCacheLoaded(Object o) {
		applyBalance((AccountBalance) o);
	}

	@Override
	public void onError(String errCode, String msg) {
		// Only the message is shown; errCode is not used.
		activity.refreshLayout.onRefreshComplete();
		activity.showToast(msg);
	}
	
	public void applyBalance(AccountBalance balance) {
		if (balance != null) {
			activity.accountBalance = balance;
			activity.bindBalance(balance);
		}
	}

	@Override
	public void onSuccess(Object o) {
		onBalanceLoaded((AccountBalance) o);
	}
}
