/*
 * Receives the outcome of the verification-code request started from RegisterActivity. A non-null
 * code starts a 60-second CountdownThread. An error shows the server message and gives the
 * get-code control back its clickable state, enabled background and colors, undoing what the click
 * handler set before sending.
 */
package com.ixlelor.licai.ui.register;

import com.ixlelor.licai.R;
import com.ixlelor.licai.net.ResponseCallback;

class GetCodeCallback implements ResponseCallback {
    final RegisterActivity activity;

    GetCodeCallback(RegisterActivity activity){
        this.activity = activity;
    }

    public void onCodeSent(String code){
        if(code != null){
            activity.getCodeLayout.setClickable(true);
            CountdownThread countdownThread = new CountdownThread(activity, 60);
            countdownThread.start();
        }
    }

    @Override
    public void onError(String s, String errorMessage) {
        activity.showToast(errorMessage);
        activity.getCodeLayout.setClickable(true);
        activity.getCodeLayout.setBackground(activity.getResources().getDrawable(R.drawable.get_code_bg_enable));
        activity.countdownText.setTextColor(activity.getResources().getColor(R.color.text_light_yellow));
        activity.countdownUnit.setTextColor(activity.getResources().getColor(R.color.text_light_yellow));
    }

    @Override
    public void onSuccess(Object msgObj) {
        // The reply is cast to String, the type GetCodeRequest.parseCode returns; a null passes
        // the cast and onCodeSent ignores it.
        onCodeSent((String)msgObj);
    }
}
