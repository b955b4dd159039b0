/*
 * Relays login-page replies to LoginActivity. Cached data is only applied to the views. A network
 * reply also dismisses the progress dialog and is stored in activity.loginInfo, so header clicks
 * can use its button URLs. Errors dismiss the dialog and toast the message.
 */
package com.ixlelor.licai.ui.login;

import com.ixlelor.licai.model.LoginInfo;
import com.ixlelor.licai.net.ResponseListener;

class LoginInfoCallback implements ResponseListener {

    final LoginActivity activity;

    LoginInfoCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCacheLoaded(Object data) {
        onLoginInfoReceived((LoginInfo) data);
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissProgress();
        onLoginInfoLoaded((LoginInfo) data);
    }

    @Override
    public void onError(String code, String message) {
        activity.dismissProgress();
        activity.showToast(message);
    }

    public void onLoginInfoReceived(LoginInfo data) {
        activity.applyLoginInfo(data);
    }

    public void onLoginInfoLoaded(LoginInfo data) {
        activity.loginInfo = data;
        activity.applyLoginInfo(data);
    }
}
