package com.ixlelor.licai.ui.safety;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * 修改邮箱: the new address and the MD5 of the login password.
 */
public class ModifyEmailRequest extends RequestResult {

    public void send(RequestCallback callback, String email, String password) {
        post(callback, "user", "modifyEmail", "email", email, "passwd", password);
    }
}
