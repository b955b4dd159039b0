/*
 * Gson model for a button's status, title and link, using the same three keys as ButtonInfo's
 * button fields but, unlike the other models, not extending BaseData.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * Description: Get button url info
 * </pre>
 */

public class CommonBtn {
    /**
     * The key keeps the spelling button_staus and the Java name follows it as buttonStaus, so both
     * must change together.
     */
    @Expose
    @SerializedName("button_staus")
    private String buttonStaus;

    @Expose
    @SerializedName("button_title")
    private String buttonTitle;

    @Expose
    @SerializedName("button_url")
    private String buttonUrl;

    public String getButtonStaus() {
        return buttonStaus;
    }

    public void setButtonStaus(String buttonStaus) {
        this.buttonStaus = buttonStaus;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }
}
