package com.ixlelor.licai.wxapi;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestResult;

/**
 * WeChat pay request of the older screens (AbsPayActivity reads its answer; nothing sends it).
 */
public class WxPayRequest extends RequestResult {

    @Override
    protected Class<? extends ApiResponse> responseClass() {
        return WxPayResult.class;
    }
}
