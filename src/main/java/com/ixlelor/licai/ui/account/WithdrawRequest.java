package com.ixlelor.licai.ui.account;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Withdraws from the balance to a card (channel "1" common, "2" quick), or (three arguments) moves
 * demand money to the balance.
 */
public class WithdrawRequest extends RequestResult {

    /** 活期转出 (DemandPeriodOutActivity): the demand money goes to the balance. */
    public void send(RequestCallback callback, String amount, String password) {
        post(callback, "user", "demandOut", "amount", amount, "pay_password", password);
    }

    public void send(RequestCallback callback, String password, String amount, String cardIndex, String bankCode,
                     String cardNo, String token, String channel) {
        post(callback, "user", "withdraw", "pay_password", password, "amount", amount, "card_index", cardIndex,
                "bank_code", bankCode, "card_no", cardNo, "token", "" + token, "channel", channel);
    }
}
