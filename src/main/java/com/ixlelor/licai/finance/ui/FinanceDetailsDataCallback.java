/*
 * Feeds product pages into FinanceDetailsActivity: a cached page is applied only until a page has
 * been applied, and a network page replaces financeData and is appended with the flag true.
 */
package com.ixlelor.licai.finance.ui;

import com.ixlelor.licai.finance.model.ProductPage;
import com.ixlelor.licai.net.ResponseListener;

/** 理财详情的数据回调 */
class FinanceDetailsDataCallback implements ResponseListener<ProductPage> {

    final FinanceDetailsActivity activity;
    /**
     * Set once a page has been applied, so a cache load arriving after network data cannot
     * overwrite it.
     */
    private boolean notified;

    FinanceDetailsDataCallback(FinanceDetailsActivity fda){
    	activity=fda;
    	notified=false;
    }

    @Override
    public void onError(String errNo, String message) {
        activity.refreshListView();
        activity.showToast(message);
    }

    @Override
    public void onCacheLoaded(ProductPage page) {
        if (!notified) {
            // 缓存加载后更新页面上的目前已加载的内容
            activity.financeData = page;
            activity.appendFinanceData(page,false);
            notified = true;
        }
    }

    @Override
    public void onSuccess(ProductPage page) {
        // Runs even when page is null, so the list is refreshed on every network response.
        activity.refreshListView();
        if (page != null) {

            // 更新数据
            activity.financeData=page;

            activity.appendFinanceData(page,true);
            notified = true;
        }
    }

}
