package com.ixlelor.licai.assets.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Object under page_center. All three values are Strings and are null when the key is absent.
 */
public class PageCenter extends BaseData {
    @Expose
    @SerializedName("page_title")
    private String pageTitle;

    @Expose
    @SerializedName("page_url")
    private String pageUrl;

    @Expose
    @SerializedName("page_icon_url")
    private String pageIconUrl;

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPageIconUrl() {
        return pageIconUrl;
    }
}
