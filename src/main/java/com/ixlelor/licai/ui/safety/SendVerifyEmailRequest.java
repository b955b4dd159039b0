package com.ixlelor.licai.ui.safety;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * 发送验证邮件 to the e-mail address on record.
 */
public class SendVerifyEmailRequest extends RequestResult {

    public void send(RequestCallback callback) {
        post(callback, "user", "sendVerifyEmail");
    }
}
