package com.ixlelor.licai.ui.safety;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * 登录密码验证 for SetPhonePsdActivity: a login request of this (older) layer; a wrong password answers -4.
 */
public class LoginCheckRequest extends RequestResult {

    public void send(RequestCallback callback, String account, String password) {
        post(callback, "account", "login_V3_0", "mobile", account, "passwd", password);
    }
}
