/*
 * Pull-to-refresh callback for a ScrollView that answers every pull by calling setupViews on the
 * activity it was built with.
 */
package com.ixlelor.licai.base;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ScrollRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	final BaseScrollRefreshActivity activity;

	ScrollRefreshListener(final BaseScrollRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		this.activity.setupViews();
	}
}
