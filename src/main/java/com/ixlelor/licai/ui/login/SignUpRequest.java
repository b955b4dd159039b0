package com.ixlelor.licai.ui.login;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Older sign-up: creates the account of the checked phone (password as MD5 hex).
 */
public class SignUpRequest extends RequestResult {

    public void request(RequestCallback callback, String email, String password, String phone, String name,
                        String referrer) {
        post(callback, "account", "signUp", "email", email, "passwd", password, "mobile", phone,
                "user_name", name, "referrer", referrer);
    }
}
