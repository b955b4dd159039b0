/*
 * Posts user/modifyCard with the card's index, bank code, number and branch name, plus province
 * and city ids and names, each value paired with its field name in the order given.
 */
package com.ixlelor.licai.ui.account;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Changes a card's branch, province and city.
 */
public class ModifyCardRequest extends RequestResult {

    public void send(RequestCallback callback, String cardIndex, String bankCode, String branchName, String cardNo,
                     String provinceId, String provinceName, String cityId, String cityName) {
        post(callback, "user", "modifyCard", "card_index", cardIndex, "bank_code", bankCode, "branch_name", branchName,
                "card_no", cardNo, "province_id", provinceId, "province_name", provinceName, "city_id", cityId,
                "city_name", cityName);
    }
}
