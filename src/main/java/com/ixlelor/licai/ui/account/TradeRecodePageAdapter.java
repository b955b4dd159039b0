package com.ixlelor.licai.ui.account;

import com.ixlelor.pageListview.RequestPageLoader;

/**
 * Loads one page of all trade records (user/tradeRecords) for AllTradeRecodeActivity.
 */
public class TradeRecodePageAdapter extends RequestPageLoader {

    public TradeRecodePageAdapter() {
        super("user", "tradeRecords", TradeRecodeResult.class);
    }
}
