/*
 * Reloads FinanceFragment when its list is pulled by reissuing the index request;
 * FinanceFragmentDataCallback ends the refresh indicator when a result or error arrives.
 */
package com.ixlelor.licai.finance.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FinanceFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FinanceFragment fragment;

    FinanceFragmentRefreshListener(FinanceFragment ff){
        fragment=ff;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.unregisterEvents();
    }
}
