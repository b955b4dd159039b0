package com.ixlelor.licai.ui.mymessage;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.LoadListener;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.pageListview.PageLoader;

/**
 * 取消息列表的一页.
 */
public class MyMessageLoader extends RequestResult implements PageLoader, RequestCallback {
    private LoadListener listener;

    @Override
    protected Class<? extends ApiResponse> responseClass() {
        return MyMessageListResult.class;
    }

    @Override
    public void setLoadListener(LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(int page, boolean force) {
        post(this, "user", "messageList", "page", String.valueOf(page));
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
