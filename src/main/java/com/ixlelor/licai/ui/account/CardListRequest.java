package com.ixlelor.licai.ui.account;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Loads the user's cards (type 0) or the banks a card can be added for (type 1); llFlag "1" asks
 * for the cards usable for quick pay.
 */
public class CardListRequest extends RequestResult {
    final int type;

    public CardListRequest() {
        this(0);
    }

    public CardListRequest(int type) {
        this.type = type;
    }

    public void send(RequestCallback callback) {
        send(callback, "");
    }

    public void send(RequestCallback callback, String llFlag) {
        post(callback, "user", "cardList", "type", "" + type, "ll_flag", llFlag == null ? "" : llFlag);
    }

    @Override
    protected Class<? extends ApiResponse> responseClass() {
        return CardListResponse.class;
    }
}
