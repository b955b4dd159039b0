package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Single center entry of PageInfo; unlike the left and right entries it is one object, and any
 * field absent from the JSON stays null.
 */
public class MineInfo$PageCenter implements Serializable {

    @Expose
    @SerializedName("page_icon_url")
    private String pageIconUrl;
    @Expose
    @SerializedName("page_title")
    private String pageTitle;
    @Expose
    @SerializedName("page_url")
    private String pageUrl;

    public String getPageIconUrl() {
        return pageIconUrl;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageIconUrl(String pageIconUrl) {
        this.pageIconUrl = pageIconUrl;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
