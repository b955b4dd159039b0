package com.ixlelor.licai.ui.account;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Withdraws from the balance to a card (channel "1" common, "2" quick).
 */
public class WithdrawRequest extends RequestResult {

    public void send(RequestCallback callback, String password, String amount, String cardIndex, String bankCode,
                     String cardNo, String token, String channel) {
        post(callback, "user", "withdraw", "pay_password", password, "amount", amount, "card_index", cardIndex,
                "bank_code", bankCode, "card_no", cardNo, "token", "" + token, "channel", channel);
    }
}
