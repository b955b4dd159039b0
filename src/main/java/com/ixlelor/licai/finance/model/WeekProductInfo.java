/*
 * Describes the single weekly product shown on the home page. It maps the same JSON keys as
 * ProductItem except product_title and mon_num. Every field is a string read from JSON, and rates,
 * times and ratios are left unparsed for callers to convert.
 */
package com.ixlelor.licai.finance.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @描述	    周产品信息
 */

public class WeekProductInfo extends BaseData {
    @Expose
    @SerializedName("product_type")
    private String productType; //类型

    @Expose
    @SerializedName("product_id")
    private String productId; //产品id

    @Expose
    @SerializedName("product_url")
    private String productUrl; //链接

    @Expose
    @SerializedName("product_turn_info")
    private String productTurnInfo;

    /**
     * Stored alongside ratioMax; which of the two to show is left to callers.
     */
    @Expose
    @SerializedName("min_ratio_max")
    private String minRatioMax;

    @Expose
    @SerializedName("ratio_max")
    private String ratioMax; //利率上限

    /**
     * A rate bound kept as text. Parse it before comparing, since string order differs from
     * numeric order: "10" sorts before "9".
     */
    @Expose
    @SerializedName("ratio_min")
    private String ratioMin; //利率下限

    @Expose
    @SerializedName("ratio_text")
    private String ratioText; //利率描述

    @Expose
    @SerializedName("sell_time_icon")
    private String sellTimeIcon; //日期图标

    @Expose
    @SerializedName("sell_time")
    private String sellTime; //日期

    @Expose
    @SerializedName("sell_time_text")
    private String sellTimeText; //日期描述

    @Expose
    @SerializedName("add_interest_text")
    private String addInterestText; //加息描述

    /**
     * The countdown is a string, and nothing here converts it to a time or checks its format.
     */
    @Expose
    @SerializedName("countdown_time")
    private String countdownTime; //倒计时

    @Expose
    @SerializedName("add_interest_ratio")
    private String addInterestRatio; //加息比率

    /**
     * This class has only plain getters. Unlike ProductItem it has no alias accessors, so code
     * that switches between the two types must use these names.
     */
    public String getSellTimeText() {
        return sellTimeText;
    }

    public String getRatioMax() {
        return ratioMax;
    }

    public String getRatioMin() {
        return ratioMin;
    }

    public String getRatioText() {
        return ratioText;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getMinRatioMax() {
        return minRatioMax;
    }

    public String getSellTimeIcon() {
        return sellTimeIcon;
    }

    public String getSellTime() {
        return sellTime;
    }

    public String getCountdownTime() {
        return countdownTime;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getProductTurnInfo() {
        return productTurnInfo;
    }

    public String getAddInterestText() {
        return addInterestText;
    }

    public String getAddInterestRatio() {
        return addInterestRatio;
    }
}
