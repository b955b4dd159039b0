package com.ixlelor.licai.ui.account;

import com.ixlelor.net.ApiResponse;

/**
 * The notice shown before a card is bound to quick pay.
 */
public class BindCardResponse extends ApiResponse {
    public String message;
}
