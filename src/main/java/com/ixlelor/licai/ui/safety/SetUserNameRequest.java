/*
 * Posts the new name under the user_name key through the inherited post call, passing the caller's
 * callback along.
 */
package com.ixlelor.licai.ui.safety;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * 修改用户名
 */
public class SetUserNameRequest extends RequestResult {

    public void submit(RequestCallback callback, String userName) {
        post(callback, "user", "setUserName", "user_name", userName);
    }
}
