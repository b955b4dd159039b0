package com.ixlelor.licai.ui.pay;

import com.ixlelor.net.ApiResponse;

import java.util.ArrayList;

/**
 * The red packets usable for a payment.
 */
public class RedPacketListResponse extends ApiResponse {
    public ArrayList<DeductionItem> list;
}
