package com.ixlelor.licai.api;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Asks the server to send an SMS code to the phone; type "1" sign-up, "2" forgotten password.
 */
public class VerifyCodeRequest extends RequestResult {

    public void request(RequestCallback callback, String phone, String type) {
        post(callback, "common", "getCode_V3_0", "mobile", phone, "type", type);
    }
}
