/*
 * Shows the floating banner of FinanceDetailsActivity once the first visible list item index is 2
 * or more and hides it otherwise, recomputed on every scroll; index 1 gives GONE, index 2 gives
 * VISIBLE.
 */
package com.ixlelor.licai.finance.ui;

import android.view.View;
import android.widget.AbsListView;

class FinanceDetailsScrollListener implements AbsListView.OnScrollListener {
	
	final FinanceDetailsActivity activity;
	
	FinanceDetailsScrollListener(FinanceDetailsActivity fda){
		activity=fda;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem >= 2) {
			// 页面滑动后才浮动显示该栏
			activity.bannerContainer.setVisibility(View.VISIBLE);
		} else {
			activity.bannerContainer.setVisibility(View.GONE);
		}
	}
}
