/*
 * Posts user/redPacketList for the given uid with an empty plan_id and amount, and maps the reply
 * to RedPacketResponse.
 */
package com.ixlelor.licai.ui.account;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Loads the user's unused red packets.
 */
public class QueryRedPacketRequest extends RequestResult {

    public void send(RequestCallback callback, String uid) {
        // Concatenating with "" turns a null uid into the text "null".
        post(callback, "user", "redPacketList", "uid", "" + uid, "plan_id", "", "amount", "");
    }

    @Override
    protected Class<? extends ApiResponse> responseClass() {
        return RedPacketResponse.class;
    }
}
