/*
 * Asks the redPacketList action for red packets usable with a product and amount; unlike
 * DeductionListRequest, it sends the product id as plan_id.
 */
package com.ixlelor.licai.ui.pay;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Loads the red packets usable for buying a fixed product.
 */
public class RedPacketListRequest extends RequestResult {

    public void load(RequestCallback callback, String productId, String amount) {
        post(callback, "user", "redPacketList", "plan_id", productId, "amount", amount);
    }

    @Override
    protected Class<? extends ApiResponse> responseClass() {
        return RedPacketListResponse.class;
    }
}
