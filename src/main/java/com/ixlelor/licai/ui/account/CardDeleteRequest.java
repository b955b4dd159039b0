/*
 * Posts user/deleteCard with the card index under card_index, reporting to the given callback.
 */
package com.ixlelor.licai.ui.account;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Deletes one of the user's cards.
 */
public class CardDeleteRequest extends RequestResult {

    public void send(RequestCallback callback, String cardIndex) {
        post(callback, "user", "deleteCard", "card_index", cardIndex);
    }
}
