package com.ixlelor.licai.ui.safety;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * 修改登录密码: MD5 of the old and the new password; the server checks the old one.
 */
public class SetLoginPsdRequest extends RequestResult {

    public void send(RequestCallback callback, String oldPassword, String newPassword) {
        post(callback, "user", "setLoginPassword", "old_passwd", oldPassword, "new_passwd", newPassword);
    }

    public void submit(RequestCallback callback, String oldPassword, String newPassword) {
        send(callback, oldPassword, newPassword);
    }
}
