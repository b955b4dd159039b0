/*
 * Posts user/recharge with amount, pay type and card index, and parses the reply with
 * PayResponse.read instead of a response class.
 */
package com.ixlelor.licai.ui.account;

import com.ixlelor.licai.wxapi.PayResponse;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

import org.json.JSONObject;

/**
 * Places a recharge order (pay type "115" WeChat, "119" LianLian with the card's index).
 */
public class ValidationRequest extends RequestResult {

    public void send(RequestCallback callback, String amount, String payType, String cardIndex) {
        post(callback, "user", "recharge", "amount", amount, "pay_type", payType, "card_index", cardIndex);
    }

    /**
     * Overriding parse hands the raw data object to PayResponse, which builds the response.
     */
    @Override
    protected ApiResponse parse(JSONObject data) {
        return PayResponse.read(data);
    }
}
