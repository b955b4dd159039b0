package com.ixlelor.licai.ui.login;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Sets a new login password (MD5 hex) for the phone, with the SMS code sent for it.
 */
public class ResetPasswordRequest extends RequestResult {

    public void request(RequestCallback callback, String password, String phone, String code) {
        post(callback, "account", "resetPassword", "passwd", password, "mobile", phone, "code", code);
    }
}
