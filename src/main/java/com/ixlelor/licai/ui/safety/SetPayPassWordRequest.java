package com.ixlelor.licai.ui.safety;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * 设置/修改交易密码: MD5 of the old (ignored while none is set) and the new password.
 */
public class SetPayPassWordRequest extends RequestResult {

    public void send(RequestCallback callback, String oldPassword, String newPassword) {
        post(callback, "user", "setPayPassword", "old_passwd", oldPassword, "new_passwd", newPassword);
    }

    public void submit(RequestCallback callback, String oldPassword, String newPassword) {
        send(callback, oldPassword, newPassword);
    }
}
