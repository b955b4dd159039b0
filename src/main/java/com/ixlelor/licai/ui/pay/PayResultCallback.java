/*
 * Forwards a successful transaction query to PayResultActivity.showResult. Cached results and
 * errors are ignored, so the screen keeps its onCreate layout when the query fails.
 */
package com.ixlelor.licai.ui.pay;

import com.ixlelor.licai.model.QueryTransReslut;
import com.ixlelor.licai.net.ResponseListener;

class PayResultCallback implements ResponseListener<QueryTransReslut> {

    final PayResultActivity activity;

    PayResultCallback(PayResultActivity payResultActivity) {
        this.activity = payResultActivity;
    }

    @Override
    public void onCacheLoaded(QueryTransReslut queryTransReslut) {

    }

    @Override
    public void onError(String error, String errorMsg) {

    }

    @Override
    public void onSuccess(QueryTransReslut queryTransReslut) {
        activity.showResult(queryTransReslut);
    }
}
