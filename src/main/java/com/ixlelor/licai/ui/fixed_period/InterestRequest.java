/*
 * Asks the server for the expected interest of an amount in one fixed product; the answer is
 * parsed into InterestResponse.
 */
package com.ixlelor.licai.ui.fixed_period;

import com.ixlelor.licai.ui.home.ProductItem;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Expected interest of an amount in a fixed product (user/calcInterest).
 */
class InterestRequest extends RequestResult {
    void send(RequestCallback callback, String amount, ProductItem product) {
        // The product id goes as plan_id, and the int income type is sent as text.
        post(callback, "user", "calcInterest", "amount", amount, "plan_id", product.productId,
                "income_type", String.valueOf(product.incomeType));
    }

    @Override
    protected Class<? extends ApiResponse> responseClass() {
        return InterestResponse.class;
    }
}
