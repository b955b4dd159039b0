/*
 * Posts user/accountInfo for the purchase screens. parse() builds an AccountInfo through the base
 * class, copies it into the shared instance with AccountInfo.update, and hands back the shared
 * instance instead of the parsed copy.
 */
package com.ixlelor.licai.account;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

import org.json.JSONObject;

/**
 * Reloads the user's account (user/accountInfo) for the purchase screens; the answer also updates
 * AccountInfo.getInstance().
 */
public class DemandPeriodRequest extends RequestResult {
    public void request(RequestCallback callback) {
        post(callback, "user", "accountInfo");
    }

    @Override
    protected ApiResponse parse(JSONObject data) throws Exception {
        // Only update()'s fields are copied: balances, flags and cashBuyPrompt. Demand figures and
        // unreadCount keep their old values, and AccountInfo's observers are not notified from
        // here.
        AccountInfo read = (AccountInfo) super.parse(data);
        AccountInfo.update(read);
        return AccountInfo.getInstance();
    }

    @Override
    protected Class<? extends ApiResponse> responseClass() {
        return AccountInfo.class;
    }
}
