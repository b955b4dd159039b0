/*
 * Sends a demand-product purchase to the buyCash action with amount, trade password, pay type,
 * balance flag, card index and bonus, and reads the answer as PayResult.
 */
package com.ixlelor.licai.ui.pay;

import com.ixlelor.licai.wxapi.PayResult;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/** Buys the demand product from the balance (user/buyCash); the server checks the trade password. */
public class DemandPayRequest extends RequestResult {
    /**
     * Set by the constructor; send posts its own payType argument instead.
     */
    final String payType;

    public DemandPayRequest(String payType) {
        this.payType = payType;
    }

    /**
     * Each argument becomes the value after its key in the posted pairs.
     */
    public void send(RequestCallback callback, String token, String amount, String password, String payType,
                     String balanceFlag, String cardIndex, String bonusAmount, String bonusId) {
        post(callback, "user", "buyCash", "amount", amount, "pay_password", password, "pay_type", payType,
                "balance_flag", balanceFlag, "card_index", cardIndex, "bonus_amount", bonusAmount, "bonus_id", bonusId);
    }

    @Override
    protected Class<? extends ApiResponse> responseClass() {
        return PayResult.class;
    }
}
