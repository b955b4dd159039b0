/*
 * Describes one product in a list: its type, id, title, link, a turn-info line, rate bounds and
 * rate text, a sell time with icon and text, an interest-raise text and ratio, a countdown and a
 * term count. All fields are strings read from their JSON keys without parsing, so numeric values
 * such as rates or months must be converted by the caller. A second block of getters returns the
 * same fields under other names. Those names do not always match the field they read.
 */
package com.ixlelor.licai.finance.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @描述	    产品列表项
 */

public class ProductItem extends BaseData {
    @Expose
    @SerializedName("product_type")
    private String productType; //类型

    @Expose
    @SerializedName("product_id")
    private String productId; //产品id

    @Expose
    @SerializedName("product_title")
    private String productTitle; //标题

    @Expose
    @SerializedName("product_url")
    private String productUrl; //链接

    /**
     * getName returns this field, not productTitle.
     */
    @Expose
    @SerializedName("product_turn_info")
    private String productTurnInfo;

    /**
     * Kept separate from ratioMax; getRateText returns this field.
     */
    @Expose
    @SerializedName("min_ratio_max")
    private String minRatioMax;

    @Expose
    @SerializedName("ratio_max")
    private String ratioMax; //利率上限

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
     * The countdown is a raw string exposed by getEndTime, and no time parsing happens here.
     */
    @Expose
    @SerializedName("countdown_time")
    private String countdownTime; //倒计时

    @Expose
    @SerializedName("add_interest_ratio")
    private String addInterestRatio; //加息比率

    /**
     * Only this class maps mon_num. WeekProductInfo maps the other keys apart from product_title
     * but has no field for this one.
     */
    @Expose
    @SerializedName("mon_num")
    private String monNum; //产品期限

    public String getMonNum() {
        return monNum;
    }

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

    public String getProductUrl() {
        return productUrl;
    }

    public String getProductTurnInfo() {
        return productTurnInfo;
    }

    public String getMinRatioMax() {
        return minRatioMax;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getSellTimeIcon() {
        return sellTimeIcon;
    }

    public String getSellTime() {
        return sellTime;
    }

    public String getAddInterestText() {
        return addInterestText;
    }

    public String getCountdownTime() {
        return countdownTime;
    }

    public String getAddInterestRatio() {
        return addInterestRatio;
    }

    /**
     * These aliases repeat fields under other names. getAnnualRate returns ratioMin, getMaxRate
     * returns ratioMax, and getTitle matches getProductTitle.
     */
    public String getTagType() { return productType; }
    public String getTitle() { return productTitle; }
    public String getName() { return productTurnInfo; }
    public String getRateText() { return minRatioMax; }
    public String getAnnualRate() { return ratioMin; }
    public String getRateSuffix() { return ratioText; }
    public String getMaxRate() { return ratioMax; }
    public String getStartTime() { return sellTime; }
    public String getActivityIcon() { return sellTimeIcon; }
    public String getSellPrompt() { return sellTimeText; }
    /**
     * getInfoText gives the interest ratio and getLabel gives the interest text, so check the
     * mapping before using either.
     */
    public String getInfoText() { return addInterestRatio; }
    public String getLabel() { return addInterestText; }
    public String getEndTime() { return countdownTime; }
}
