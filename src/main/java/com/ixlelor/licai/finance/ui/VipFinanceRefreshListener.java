package com.ixlelor.licai.finance.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.n;

class VipFinanceRefreshListener implements n<ListView> {

    final VipFinanceActivity activity;

    VipFinanceRefreshListener(VipFinanceActivity vfa){
        activity=vfa;
    }

    /**
     * A refresh re-requests the VIP list with the product type read from the launching intent.
     */
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        activity.requestList();
    }
}
