/*
 * Response listener for unread-message requests made for RegSucWebViewActivity. A successful
 * result is saved through the activity's saveUnReadMessages. Cached results and errors are dropped
 * without any action.
 */
package com.ixlelor.licai.view.webview;

import com.ixlelor.licai.net.ResponseListener;
import com.ixlelor.licai.model.UnReadMsg;

class RegSucMsgCallback implements ResponseListener<UnReadMsg> {

    final RegSucWebViewActivity activity ;

    RegSucMsgCallback( RegSucWebViewActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onCacheLoaded(UnReadMsg result) {

    }

    @Override
    public void onSuccess(UnReadMsg result) {
        activity.saveUnReadMessages(result);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {

    }

}
