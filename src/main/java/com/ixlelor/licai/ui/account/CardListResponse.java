package com.ixlelor.licai.ui.account;

import com.ixlelor.net.ApiResponse;

import java.util.ArrayList;

/**
 * The user's cards (or the bank types).
 */
public class CardListResponse extends ApiResponse {
    public ArrayList<BankCard> cards;
}
