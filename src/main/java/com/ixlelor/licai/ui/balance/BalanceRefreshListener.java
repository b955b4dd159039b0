/*
 * Reloads the balance and advertisement when the user pulls the scroll view down, using the
 * activity's own callbacks so results bind the same way as on resume.
 */
package com.ixlelor.licai.ui.balance;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BalanceRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final AccountBalanceActivity activity;

	BalanceRefreshListener(AccountBalanceActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		AccountBalanceRequest balanceRequest = new AccountBalanceRequest();
		// The balance callback ends the refresh animation, so the spinner stops only once the
		// balance reply or error arrives.
		balanceRequest.loadBalance(activity.balanceCallback);

		BalanceAdvertiseRequest advertiseRequest = new BalanceAdvertiseRequest();
		advertiseRequest.loadAdvertise(activity.advertiseCallback);
	}
}
