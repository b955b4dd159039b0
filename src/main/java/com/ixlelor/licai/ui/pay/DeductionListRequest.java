/*
 * Asks the redPacketList action for the red packets usable with an amount, sending an empty
 * plan_id, and reads the answer as DeductionListResponse, whose list holds DeductionItem entries.
 */
package com.ixlelor.licai.ui.pay;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Loads the red packets usable for buying the demand product.
 */
public class DeductionListRequest extends RequestResult {

    public void load(RequestCallback callback, String amount) {
        post(callback, "user", "redPacketList", "plan_id", "", "amount", amount);
    }

    /**
     * Same as load, like request below.
     */
    public void send(RequestCallback callback, String amount) {
        load(callback, amount);
    }

    public void request(RequestCallback callback, String amount) {
        load(callback, amount);
    }

    @Override
    protected Class<? extends ApiResponse> responseClass() {
        return DeductionListResponse.class;
    }
}
