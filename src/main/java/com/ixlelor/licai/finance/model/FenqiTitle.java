/*
 * Holds a title, a link URL and an icon string read from JSON. No constructor or setter assigns
 * them, so values arrive only through reflective parsing.
 */
package com.ixlelor.licai.finance.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @描述	    分期标题信息
 */

public class FenqiTitle extends BaseData {
    @Expose
    @SerializedName("fenqi_title")
    private String title; //标题

    @Expose
    @SerializedName("fenqi_url")
    private String url; //URL

    @Expose
    @SerializedName("fenqi_icon")
    private String icon; //icon

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * getText and getLink return the same values as getTitle and getUrl, and icon has no alias.
     */
    public String getText() { return title; }
    public String getLink() { return url; }
}
