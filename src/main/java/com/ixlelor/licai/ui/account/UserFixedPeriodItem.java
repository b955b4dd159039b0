package com.ixlelor.licai.ui.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One fixed-period holding of the user (我的定期): amounts as text, dates "yyyy-MM-dd...".
 */
public class UserFixedPeriodItem implements Serializable {
    @SerializedName("plan_id")
    public String planId;
    public String amount;
    public String interest;
    @SerializedName("interest_to_earn")
    public String interestToEarn;
    /** JSON array of one or two monthly interest values */
    @SerializedName("interest_json")
    public String interestJson;
    @SerializedName("total_months")
    public String totalMonths;
    @SerializedName("left_months")
    public String leftMonths;
    @SerializedName("start_date")
    public String startDate;
    @SerializedName("end_date")
    public String endDate;
    @SerializedName("income_type")
    public String incomeType;
    @SerializedName("redeemable_amount")
    public String redeemableAmount;
    @SerializedName("redeemed_amount")
    public String redeemedAmount;
}
