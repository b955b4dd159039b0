package com.ixlelor.licai.base;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.n;

class ScrollRefreshListener implements n<ScrollView> {

	final BaseScrollRefreshActivity activity;

	ScrollRefreshListener(final BaseScrollRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ScrollView> refreshView) {
		this.activity.setupViews();
	}
}
