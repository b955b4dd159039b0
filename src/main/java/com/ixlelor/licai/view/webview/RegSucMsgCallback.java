package com.ixlelor.licai.view.webview;

import com.ixlelor.licai.net.ResponseListener;
import com.ixlelor.licai.model.UnReadMsg;

class RegSucMsgCallback implements ResponseListener<UnReadMsg> {

    final RegSucWebViewActivity activity ;

    RegSucMsgCallback( RegSucWebViewActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onUnRead(UnReadMsg result) {

    }

    @Override
    public void handleUnRead(UnReadMsg result) {
        activity.saveUnReadMessages(result);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {

    }

}
