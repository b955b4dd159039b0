package com.ixlelor.licai.ui.account;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.LoadListener;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.pageListview.PageLoader;

/**
 * Loads one page of all trade records (user/tradeRecords) for AllTradeRecodeActivity.
 */
public class TradeRecodePageAdapter extends RequestResult implements PageLoader, RequestCallback {
    private LoadListener listener;

    @Override
    protected Class<? extends ApiResponse> responseClass() {
        return TradeRecodeResult.class;
    }

    @Override
    public void setLoadListener(LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(int page, boolean force) {
        post(this, "user", "tradeRecords", "page", String.valueOf(page));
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
