/*
 * Bridges unread-message replies to LoginActivity. Only a network success is stored, through
 * saveUnReadMessages into the database; cached data and errors are ignored.
 */
package com.ixlelor.licai.ui.login;

import com.ixlelor.licai.model.UnReadMsg;
import com.ixlelor.licai.net.ResponseListener;

class UnReadMsgCallback implements ResponseListener {
    final LoginActivity activity;

    UnReadMsgCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCacheLoaded(Object data) {
        onUnReadMsgEmpty((UnReadMsg) data);
    }

    @Override
    public void onSuccess(Object data) {
        onUnReadMsg((UnReadMsg) data);
    }

    @Override
    public void onError(String code, String message) {

    }

    public void onUnReadMsg(UnReadMsg data) {
        activity.saveUnReadMessages(data);
    }

    public void onUnReadMsgEmpty(UnReadMsg data) {
    }
}
