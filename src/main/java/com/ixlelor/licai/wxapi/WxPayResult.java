package com.ixlelor.licai.wxapi;

import com.ixlelor.net.ApiResponse;

/**
 * Answer of WxPayRequest: the pay type the server chose.
 */
public class WxPayResult extends ApiResponse {
    public int payType;
}
