package com.ixlelor.licai.ui.account;

import com.ixlelor.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of trade records (user/tradeRecords, user/demandRecords) and the number of pages.
 */
public class TradeRecodeResult extends ApiResponse {
    public int totalPages;
    public List<Record> records = new ArrayList<Record>();

    /** One record: what, amount, when, state. */
    public static class Record implements java.io.Serializable {
        public String title;
        public String amount;
        public String time;
        public String status;
    }
}
