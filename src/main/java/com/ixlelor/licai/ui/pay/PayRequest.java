/*
 * Posts purchase orders in four forms: a fixed product through buyPlan and three demand-product
 * forms through buyCash, which differ in the balance flag, card index and bonus keys they send.
 * The answer's data object is turned into the result by PayResponse.read rather than through a
 * response class. The payType given to the constructor is sent only by submitDemand; the other
 * methods send their own payType argument.
 */
package com.ixlelor.licai.ui.pay;

import com.ixlelor.licai.wxapi.PayResponse;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

import org.json.JSONObject;

/**
 * Places a purchase order (fixed product: buyPlan, demand product: buyCash); the answer is the
 * order with its pay step.
 */
public class PayRequest extends RequestResult {
    final String payType;

    public PayRequest(String payType) {
        this.payType = payType;
    }

    public void submitFixed(RequestCallback callback, String amount, String productId, String incomeType, String payType,
                            String balancePayFlag, String password, String cardIndex, String redPacketId, String redPacketNo) {
        // Only this form sends plan_id and income_type.
        post(callback, "user", "buyPlan", "amount", amount, "plan_id", productId, "income_type", incomeType,
                "pay_type", payType, "balance_flag", balancePayFlag, "pay_password", password, "card_index", cardIndex,
                "bonus_id", redPacketId, "bonus_no", redPacketNo);
    }

    public void submitDemand(RequestCallback callback, String amount, String password, String redPacketId, String redPacketNo) {
        // balance_flag is always "1" here and no card_index is sent.
        post(callback, "user", "buyCash", "amount", amount, "pay_type", payType, "balance_flag", "1",
                "pay_password", password, "bonus_id", redPacketId, "bonus_no", redPacketNo);
    }

    /** Demand purchase of the mixture screen (balance part and/or card channel). */
    public void send(RequestCallback callback, String accountId, String amount, String password, String payType,
                     String balancePayFlag, String cardIndex, String redPacketId, String redPacketNo) {
        // Like request below, but sends bonus_no where request sends bonus_amount.
        post(callback, "user", "buyCash", "amount", amount, "pay_type", payType, "balance_flag", balancePayFlag,
                "pay_password", password, "card_index", cardIndex, "bonus_id", redPacketId, "bonus_no", redPacketNo);
    }

    /** Demand purchase of the recharge screen (card channel only). */
    public void request(RequestCallback callback, String userId, String amount, String password, String payType,
                        String balancePayFlag, String cardIndex, String bonusAmount, String bonusId) {
        post(callback, "user", "buyCash", "amount", amount, "pay_type", payType, "balance_flag", balancePayFlag,
                "pay_password", password, "card_index", cardIndex, "bonus_amount", bonusAmount, "bonus_id", bonusId);
    }

    @Override
    protected ApiResponse parse(JSONObject data) {
        return PayResponse.read(data);
    }
}
