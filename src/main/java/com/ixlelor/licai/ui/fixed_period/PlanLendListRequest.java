package com.ixlelor.licai.ui.fixed_period;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.LoadListener;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.pageListview.PageLoader;

/**
 * Loads one page of the lends of a fixed-period plan (user/planLendList).
 */
public class PlanLendListRequest extends RequestResult implements PageLoader, RequestCallback {
    private final String planId;
    private LoadListener listener;

    public PlanLendListRequest(String planId) {
        this.planId = planId;
    }

    @Override
    protected Class<? extends ApiResponse> responseClass() {
        return PageResult.class;
    }

    @Override
    public void setLoadListener(LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(int page, boolean force) {
        post(this, "user", "planLendList", "plan_id", planId, "page", String.valueOf(page));
    }

    @Override
    public void onDataLoaded(ApiResponse response, RequestResult request) {
        listener.onLoaded(response);
    }

    @Override
    public void onRequestError(int code, String msg, RequestResult request) {
        listener.onLoadError(msg, code);
    }
}
