package com.ixlelor.licai.assets.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of button_info. Values are Strings as sent, and absent keys stay null, so views should
 * check them before use.
 */
public class PageButtonItem extends BaseData {

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("image_title")
    private String imageTitle;

    @Expose
    @SerializedName("image_title_url")
    private String imageTitleUrl;

    @Expose
    @SerializedName("image_first")
    private String imageFirst;

    @Expose
    @SerializedName("order_title")
    private String orderTitle;

    @Expose
    @SerializedName("order_url")
    private String orderUrl;

    @Expose
    @SerializedName("button_title")
    private String buttonTitle;

    /**
     * The field is buttonStatus, but Gson reads only the literal key button_staus.
     */
    @Expose
    @SerializedName("button_staus")
    private String buttonStatus;

    @Expose
    @SerializedName("button_url")
    private String buttonUrl;

    /**
     * button_turn_day arrives as a String, not a number, and must be parsed where it is used.
     */
    @Expose
    @SerializedName("button_turn_day")
    private String buttonTurnDay;

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public String getButtonTurnDay() {
        return buttonTurnDay;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getImageTitleUrl() {
        return imageTitleUrl;
    }

    public String getImageFirst() {
        return imageFirst;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getButtonStatus() {
        return buttonStatus;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }
}
