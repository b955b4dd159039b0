/*
 * Posts the user controller's bindCardNotice action with no further fields and reads the answer as
 * BindCardResponse.
 */
package com.ixlelor.licai.ui.account;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Loads the quick-pay binding notice.
 */
public class BindCardRequest extends RequestResult {

    public void send(RequestCallback callback) {
        post(callback, "user", "bindCardNotice");
    }

    @Override
    protected Class<? extends ApiResponse> responseClass() {
        return BindCardResponse.class;
    }
}
