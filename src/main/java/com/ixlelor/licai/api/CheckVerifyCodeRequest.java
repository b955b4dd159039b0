package com.ixlelor.licai.api;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Checks the SMS code the user typed (with the optional referrer's phone).
 */
public class CheckVerifyCodeRequest extends RequestResult {

    public void request(RequestCallback callback, String code, String referrer) {
        post(callback, "account", "checkVerifyCode", "code", code, "referrer", referrer);
    }
}
