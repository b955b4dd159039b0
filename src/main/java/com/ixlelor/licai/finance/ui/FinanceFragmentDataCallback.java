/*
 * Delivers finance home data to FinanceFragment: network results end the pull-to-refresh and are
 * shown as non-cached, errors end it and show the message, and cached results are shown only
 * before the first network success.
 */
package com.ixlelor.licai.finance.ui;

import com.ixlelor.licai.finance.model.FinanceHomeInfo;
import com.ixlelor.licai.net.ResponseListener;

/** 理财页面的数据回调 */
class FinanceFragmentDataCallback implements ResponseListener<FinanceHomeInfo> {

    private boolean notified;

    final FinanceFragment fragment;

    FinanceFragmentDataCallback(FinanceFragment ff){
        fragment=ff;
        notified=false;
    }

    @Override
    public void onSuccess(FinanceHomeInfo page) {
        // Set before showing, so a cache load that arrives later is skipped.
        notified = true;
        fragment.listView.onRefreshComplete();
        fragment.showFinanceData(false,page);
    }

    @Override
    public void onError(String errNo, String message) {
        fragment.listView.onRefreshComplete();
        fragment.showToast(message);
    }

    @Override
    public void onCacheLoaded(FinanceHomeInfo page) {
        if (!notified) {
            fragment.showFinanceData(true,page);
            notified = false;
        }
    }
}
