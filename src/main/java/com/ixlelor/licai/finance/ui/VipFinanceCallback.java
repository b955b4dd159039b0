/*
 * Receives the VIP product list for VipFinanceActivity and writes results straight into its
 * fields. Cached and network pages are stored in financeData and shown, with a flag telling
 * showFinanceData which source the page came from.
 */
package com.ixlelor.licai.finance.ui;

import com.ixlelor.licai.finance.model.FinanceHomeInfo;
import com.ixlelor.licai.net.ResponseListener;

/** 尊享产品列表的数据回调 */
class VipFinanceCallback implements ResponseListener<FinanceHomeInfo> {

    final VipFinanceActivity activity;

    VipFinanceCallback(VipFinanceActivity vfa) {
        activity = vfa;
    }

    @Override
    public void onSuccess(FinanceHomeInfo page) {
        // Network results and errors both end the pull-to-refresh, so the spinner stops on either
        // outcome.
        activity.listView.onRefreshComplete();
        // A null page leaves the previous data and view unchanged.
        if (page != null) {
            activity.financeData = page;
            activity.showFinanceData(false, page);
        }
    }

    @Override
    public void onError(String errNo, String message) {
        activity.listView.onRefreshComplete();
        activity.showToast(message);
    }

    @Override
    public void onCacheLoaded(FinanceHomeInfo page) {
        // A cached page is shown with true and leaves the refresh state as it is, so the later
        // network answer still ends it.
        if (page != null) {
            activity.financeData = page;
            activity.showFinanceData(true, page);
        }
    }
}
