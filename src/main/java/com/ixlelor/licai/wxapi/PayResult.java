package com.ixlelor.licai.wxapi;

import com.google.gson.annotations.SerializedName;
import com.ixlelor.net.ApiResponse;

/** Answer of a balance purchase (DemandPayRequest): the plan id, or the last one known. */
public class PayResult extends ApiResponse {
    public static String defaultPlanId = "";
    @SerializedName("plan_id")
    public String planId;
}
