package com.ixlelor.licai.ui.safety;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * 实名认证: name and ID card number in plain text.
 */
public class RealNameAuthRequest extends RequestResult {

    public void submit(RequestCallback callback, String realName, String idCard) {
        post(callback, "user", "realNameAuth", "real_name", realName, "id_card", idCard);
    }
}
