package com.ixlelor.licai.ui.pay.instruct;

/**
 * Server addresses of the pay flow: the transaction query is an action of the API ("user/transQuery").
 */
public class PayInstructUrls {
    public static final String QUERY_TRANS_URL = "transQuery";
}
