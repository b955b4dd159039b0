/*
 * Holds the descriptive block of a product page: a banner title and link, rate bounds, a ratio
 * notice, trend text, intro text with a chart and a list of items, a popup, a roll-in line and a
 * year-ratio heading. Every value is a string except ratioNotice and the IntroItem list, and each
 * is read straight from its JSON key. A second group of getters exposes many of the same fields
 * under display-oriented names, so two accessors often share one value. Callers should check which
 * field an alias reads before relying on it.
 */
package com.ixlelor.licai.finance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @描述	    产品描述
 */

public class ProductIntro implements Serializable {
    @Expose
    @SerializedName("banner_title")
    private String bannerTitle;

    @Expose
    @SerializedName("banner_url")
    private String bannerUrl;

    /**
     * Nested object with up to three lines of notice text and an icon. It is also Serializable,
     * which Java serialization of this object needs.
     */
    @Expose
    @SerializedName("ratio_noti")
    private RatioNotice ratioNotice;

    /**
     * Ratios arrive as strings, so a caller doing arithmetic must parse them and handle null or
     * non-numeric text.
     */
    @Expose
    @SerializedName("ratio_min")
    private String ratioMin;
    
    @Expose
    @SerializedName("ratio_max")
    private String ratioMax;

    @Expose
    @SerializedName("product_trend_title")
    private String productTrendTitle;

    @Expose
    @SerializedName("product_intro_url")
    private String productIntroUrl;

    /**
     * An offset carried as a string; getPageIndex returns this same value.
     */
    @Expose
    @SerializedName("product_page_offset")
    private String productPageOffset;

    @Expose
    @SerializedName("product_trend_content")
    private String productTrendContent;

    @Expose
    @SerializedName("product_intro_title")
    private String productIntroTitle;

    @Expose
    @SerializedName("product_intro_chart_url")
    private String productIntroChartUrl;

    @Expose
    @SerializedName("product_intro_content")
    private String productIntroContent;

    /**
     * Null when product_intro_arr is absent, because this list, unlike the lists in ProductPage,
     * has no initializer.
     */
    @Expose
    @SerializedName("product_intro_arr")
    private List<IntroItem> productIntroList;

    @Expose
    @SerializedName("ratio_raise_title")
    private String ratioRaiseTitle;

    @Expose
    @SerializedName("popup_btn_title")
    private String popupBtnTitle;

    @Expose
    @SerializedName("popup_detail")
    private String popupDetail;

    @Expose
    @SerializedName("roll_in_content")
    private String rollInContent;

    @Expose
    @SerializedName("roll_in_icon")
    private String rollInIcon;

    @Expose
    @SerializedName("year_ratio_title")
    private String yearRatioTitle;

    public String getProductIntroChartUrl() {
        return productIntroChartUrl;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public RatioNotice getRatioNotice() {
        return ratioNotice;
    }

    public String getRatioMin() {
        return ratioMin;
    }

    public String getRatioMax() {
        return ratioMax;
    }

    public String getProductTrendTitle() {
        return productTrendTitle;
    }

    public String getProductIntroUrl() {
        return productIntroUrl;
    }

    public String getProductPageOffset() {
        return productPageOffset;
    }

    public String getProductTrendContent() {
        return productTrendContent;
    }

    public String getProductIntroTitle() {
        return productIntroTitle;
    }

    public String getProductIntroContent() {
        return productIntroContent;
    }

    public String getPopupBtnTitle() {
        return popupBtnTitle;
    }

    public String getPopupDetail() {
        return popupDetail;
    }

    public String getRatioRaiseTitle() {
        return ratioRaiseTitle;
    }

    public String getRollInContent() {
        return rollInContent;
    }

    public String getRollInIcon() {
        return rollInIcon;
    }

    public String getYearRatioTitle() {
        return yearRatioTitle;
    }

    public List<IntroItem> getProductIntroList() {
        return productIntroList;
    }

    /**
     * The aliases below read existing fields under other names. For example, getTitle returns
     * yearRatioTitle, getSubtitle returns ratioMin and getNote returns ratioMax.
     */
    public String getBannerText() { return bannerTitle; }
    public String getTitle() { return yearRatioTitle; }
    public String getSubtitle() { return ratioMin; }
    public String getNote() { return ratioMax; }
    public String getHint() { return ratioRaiseTitle; }
    public RatioNotice getInfo() { return ratioNotice; }
    public String getDescription() { return productIntroContent; }
    public String getSummary() { return productTrendTitle; }
    /**
     * getCountdown and getBannerCountdown both return productTrendContent, the same value that
     * getProductTrendContent gives.
     */
    public String getCountdown() { return productTrendContent; }
    public String getBannerCountdown() { return productTrendContent; }
    public List<IntroItem> getTags() { return productIntroList; }
    public String getImageUrl() { return productIntroChartUrl; }
    public String getPageIndex() { return productPageOffset; }
    public String getDetailUrl() { return productIntroUrl; }
    /**
     * getHelpTitle returns rollInContent, while getHelpContent returns rollInIcon, the icon
     * string.
     */
    public String getHelpTitle() { return rollInContent; }
    public String getHelpContent() { return rollInIcon; }
    /**
     * The dialog text comes from popupDetail and the dialog action from popupBtnTitle.
     */
    public String getHelpDialogText() { return popupDetail; }
    public String getHelpDialogAction() { return popupBtnTitle; }
}
