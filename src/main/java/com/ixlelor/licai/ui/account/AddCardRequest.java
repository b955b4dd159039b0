/*
 * Posts the user controller's addCard action with the bank code, branch, card number and region
 * fields.
 */
package com.ixlelor.licai.ui.account;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.BankInfoResult;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Adds a card of the given bank; the answer's data is the new card's index.
 */
public class AddCardRequest extends RequestResult {

    /**
     * Without region details the four region keys are still sent, as empty strings rather than
     * left out.
     */
    public void send(RequestCallback callback, String bankCode, String branchName, String cardNo) {
        send(callback, bankCode, branchName, cardNo, "", "", "", "");
    }

    public void send(RequestCallback callback, String bankCode, String branchName, String cardNo, String provinceId,
                     String provinceName, String cityId, String cityName) {
        // Arguments after the action alternate between key and value.
        post(callback, "user", "addCard", "bank_code", bankCode, "branch_name", branchName, "card_no", cardNo,
                "province_id", provinceId, "province_name", provinceName, "city_id", cityId, "city_name", cityName);
    }

    /**
     * Names BankInfoResult as the type the answer is read into.
     */
    @Override
    protected Class<? extends ApiResponse> responseClass() {
        return BankInfoResult.class;
    }
}
