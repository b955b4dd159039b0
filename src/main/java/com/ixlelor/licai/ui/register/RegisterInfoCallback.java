/*
 * Delivers the register page configuration to RegisterActivity. A cached copy is only bound to the
 * views. A fresh success response is also stored in activity.registerInfo, which the click
 * handlers and post-registration navigation read. Errors show a toast.
 */
package com.ixlelor.licai.ui.register;

import com.ixlelor.licai.model.RegisterInfo;
import com.ixlelor.licai.net.ResponseListener;

class RegisterInfoCallback implements ResponseListener {
    final RegisterActivity activity;

    RegisterInfoCallback(RegisterActivity activity){
        this.activity = activity;
    }

    public void onRegisterInfo(RegisterInfo registerInfo){
        activity.registerInfo = registerInfo;
        activity.bindPageInfo(registerInfo);
    }

    @Override
    public void onCacheLoaded(Object data) {
        renderRegisterInfo((RegisterInfo)data);
    }

    @Override
    public void onError(String s, String errMessage) {
        activity.showToast(errMessage);
    }

    public void renderRegisterInfo(RegisterInfo registerInfoObj) {
        activity.bindPageInfo(registerInfoObj);
    }

    @Override
    public void onSuccess(Object msgObj) {
        // The reply is cast to RegisterInfo; a null passes the cast and is stored, and
        // bindPageInfo ignores it.
        onRegisterInfo((RegisterInfo)msgObj);
    }
}
