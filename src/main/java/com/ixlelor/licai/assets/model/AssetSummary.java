package com.ixlelor.licai.assets.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Object under asset_info. All fields are Strings kept as sent and are null when missing. Nothing
 * here parses numbers, so the format of amounts like total_asset_amount is never checked.
 */
public class AssetSummary extends BaseData {
    @Expose
    @SerializedName("banner_title")
    private String bannerTitle;

    @Expose
    @SerializedName("banner_url")
    private String bannerUrl;

    @Expose
    @SerializedName("total_asset_title")
    private String totalAssetTitle;

    @Expose
    @SerializedName("total_asset_amount")
    private String totalAssetAmount;

    @Expose
    @SerializedName("yest_income_title")
    private String yestIncomeTitle;

    @Expose
    @SerializedName("yest_income_amount")
    private String yestIncomeAmount;

    @Expose
    @SerializedName("acc_income_title")
    private String accIncomeTitle;

    @Expose
    @SerializedName("acc_income_amount")
    private String accIncomeAmount;

    @Expose
    @SerializedName("turn_day_title")
    private String turnDayTitle;

    @Expose
    @SerializedName("turn_icon_title")
    private String turnIconTitle;

    /**
     * Mapped from the literal key acc_icome_url, not acc_income_url. Changing the spelling on
     * either side breaks the mapping.
     */
    @Expose
    @SerializedName("acc_icome_url")
    private String accIcomeUrl;

    @Expose
    @SerializedName("page_type")
    private String pageType;

    /**
     * The offset arrives as a String. A caller that needs a number must parse it and handle null
     * or non-numeric text.
     */
    @Expose
    @SerializedName("product_page_offset")
    private String productPageOffset;

    /**
     * There are no setters, so values come only from Gson reflection.
     */
    public String getPageType() {
        return pageType;
    }

    public String getProductPageOffset() {
        return productPageOffset;
    }

    public String getTurnIconTitle() {
        return turnIconTitle;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getTotalAssetTitle() {
        return totalAssetTitle;
    }

    public String getTotalAssetAmount() {
        return totalAssetAmount;
    }

    public String getYestIncomeTitle() {
        return yestIncomeTitle;
    }

    public String getYestIncomeAmount() {
        return yestIncomeAmount;
    }

    public String getAccIncomeTitle() {
        return accIncomeTitle;
    }

    public String getAccIncomeAmount() {
        return accIncomeAmount;
    }

    public String getTurnDayTitle() {
        return turnDayTitle;
    }

    public String getAccIcomeUrl() {
        return accIcomeUrl;
    }


}
