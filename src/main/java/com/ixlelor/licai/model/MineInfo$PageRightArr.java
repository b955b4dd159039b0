package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable like its siblings, so PageInfo can be serialized with this list inside.
 */
public class MineInfo$PageRightArr implements Serializable {

    @Expose
    @SerializedName("btn_icon_url")
    private String btnIconUrl;
    @Expose
    @SerializedName("btn_title")
    private String btnTitle;
    @Expose
    @SerializedName("btn_url")
    private String btnUrl;
    /**
     * Only right entries carry this key; the value is kept as raw text, so compare it as a String,
     * not a number.
     */
    @Expose
    @SerializedName("relevance_id")
    private String relevanceId;

    public String getBtnIconUrl() {
        return btnIconUrl;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public String getRelevanceId() {
        return relevanceId;
    }

    public void setBtnIconUrl(String btnIconUrl) {
        this.btnIconUrl = btnIconUrl;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public void setRelevanceId(String relevanceId) {
        this.relevanceId = relevanceId;
    }
}
