package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterInfo$PageCenter
{
    /**
     * Not mapped from JSON. Gson creates this class without running the constructor, so parsed
     * instances leave info null and only code that calls the constructor sets it.
     */
    final RegisterInfo info;

    public RegisterInfo$PageCenter(RegisterInfo info)
    {
        this.info = info;
    }

    @Expose
    @SerializedName ("page_icon_url")
    private String pageIconUrl;
    @Expose
    @SerializedName ("page_title")
    private String pageTitle;
    @Expose
    @SerializedName ("page_url")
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
