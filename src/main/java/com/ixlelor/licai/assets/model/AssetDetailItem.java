package com.ixlelor.licai.assets.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of asset_detail. Every value is a String, so amounts and ratios reach the view exactly
 * as the server formatted them. Absent keys leave null.
 */
public class AssetDetailItem extends BaseData {


    @Expose
    @SerializedName("plan_id")
    private String planId;

    @Expose
    @SerializedName("asset_type_title")
    private String assetTypeTitle;

    /**
     * Gson matches this key literally. Changing the string breaks the mapping even if the field
     * name stays the same.
     */
    @Expose
    @SerializedName("assert_add_ratio")
    private String assertAddRatio;


    @Expose
    @SerializedName("assert_message")
    private String assertMessage;

    @Expose
    @SerializedName("assert_status")
    private String assertStatus;

    @Expose
    @SerializedName("year_income_title")
    private String yearIncomeTitle;//年化收益

    /**
     * yest_income_amount and yesterday_income_amount are separate keys in separate fields. One
     * being set says nothing about the other.
     */
    @Expose
    @SerializedName("yest_income_amount")
    private String yestIncomeAmount;

    @Expose
    @SerializedName("plan_money_title")
    private String planMoneyTitle;

    @Expose
    @SerializedName("plan_money_amount")
    private String planMoneyAmount;

    @Expose
    @SerializedName("yesterday_income_title")
    private String yesterdayIncomeTitle; //昨日收益

    @Expose
    @SerializedName("yesterday_income_amount")
    private String yesterdayIncomeAmount; //昨日收益


    @Expose
    @SerializedName("detail_url")
    private String detailUrl;

    @Expose
    @SerializedName("promo_url")
    private String promoUrl;


    public String getAssertAddRatio() {
        return assertAddRatio;
    }

    public String getPlanId() {
        return planId;
    }

    public String getYestIncomeAmount() {
        return yestIncomeAmount;
    }

    public String getAssetTypeTitle() {
        return assetTypeTitle;
    }


    public String getAssertMessage() {
        return assertMessage;
    }

    public String getAssertStatus() {
        return assertStatus;
    }

    public String getYearIncomeTitle() {
        return yearIncomeTitle;
    }

    public String getPlanMoneyTitle() {
        return planMoneyTitle;
    }

    public String getPlanMoneyAmount() {
        return planMoneyAmount;
    }

    public String getYesterdayIncomeTitle() {
        return yesterdayIncomeTitle;
    }

    public String getYesterdayIncomeAmount() {
        return yesterdayIncomeAmount;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getPromoUrl() {
        return promoUrl;
    }
}
