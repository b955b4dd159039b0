/*
 * Reloads VipFinanceActivity when its list is pulled by calling requestList, which re-requests
 * products for the type the screen was opened with.
 */
package com.ixlelor.licai.finance.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VipFinanceRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final VipFinanceActivity activity;

    VipFinanceRefreshListener(VipFinanceActivity vfa){
        activity=vfa;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.requestList();
    }
}
