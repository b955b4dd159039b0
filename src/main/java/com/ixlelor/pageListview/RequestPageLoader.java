package com.ixlelor.pageListview;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.LoadListener;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Loads one page of a list through the older network layer: the action is posted with the page
 * number (and the subclass's own parameters) and the answer goes to the page list's listener.
 */
public abstract class RequestPageLoader extends RequestResult implements PageLoader, RequestCallback {
    private final String controller;
    private final String action;
    private final Class<? extends ApiResponse> responseClass;
    private LoadListener listener;

    protected RequestPageLoader(String controller, String action, Class<? extends ApiResponse> responseClass) {
        this.controller = controller;
        this.action = action;
        this.responseClass = responseClass;
    }

    /** Key/value parameters sent with every page besides "page". */
    protected String[] pageParams() {
        return new String[0];
    }

    @Override
    protected Class<? extends ApiResponse> responseClass() {
        return responseClass;
    }

    @Override
    public void setLoadListener(LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(int page, boolean force) {
        String[] params = pageParams();
        String[] keyValues = java.util.Arrays.copyOf(params, params.length + 2);
        keyValues[params.length] = "page";
        keyValues[params.length + 1] = String.valueOf(page);
        post(this, controller, action, keyValues);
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
