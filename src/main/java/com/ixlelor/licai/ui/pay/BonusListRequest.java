package com.ixlelor.licai.ui.pay;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/** Loads the bonuses usable for a demand balance payment (user/bonusList). */
public class BonusListRequest extends RequestResult {
    public void send(RequestCallback callback, String amount) {
        post(callback, "user", "bonusList", "amount", amount);
    }

    @Override
    protected Class<? extends ApiResponse> responseClass() {
        return BonusListResult.class;
    }
}
