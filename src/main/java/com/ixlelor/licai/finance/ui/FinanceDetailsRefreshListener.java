/*
 * Handles both pull directions of the details list: pulling down restarts paging at page "0" with
 * an empty record list, and pulling up requests the current pageIndex. Both send a
 * ProductDetailRequest to activity.financeCallback.
 */
package com.ixlelor.licai.finance.ui;

import android.text.TextUtils;
import android.widget.ListView;

import com.ixlelor.licai.finance.request.ProductDetailRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FinanceDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final FinanceDetailsActivity activity;

	FinanceDetailsRefreshListener(FinanceDetailsActivity fda){
		activity=fda;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// Nothing is requested unless businessType, sourceType and pageIndex are all non-empty,
		// even though this path then resets pageIndex.
		if ( !TextUtils.isEmpty(activity.businessType) && !TextUtils.isEmpty(activity.sourceType) && !TextUtils.isEmpty(activity.pageIndex) ) {
			activity.pageIndex = "0";
			// Cleared and redrawn before the request so page 0 results are not added after the old
			// rows.
			activity.recordList.clear();
			activity.recordAdapter.notifyDataSetChanged();
			new ProductDetailRequest().requestDetail(activity.financeCallback, activity.businessType, activity.sourceType, activity.pageIndex);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if ( !TextUtils.isEmpty(activity.businessType) && !TextUtils.isEmpty(activity.sourceType) && !TextUtils.isEmpty(activity.pageIndex) ) {
			new ProductDetailRequest().requestDetail(activity.financeCallback, activity.businessType, activity.sourceType, activity.pageIndex);
		}
	}
}
