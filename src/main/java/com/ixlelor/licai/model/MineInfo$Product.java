package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One cell inside an inner list of MineInfo.product; every field is a String and is null when its
 * key is missing.
 */
public class MineInfo$Product implements Serializable {

    @Expose
    @SerializedName("cell_id")
    private String cellId;
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("icon")
    private String icon;
    /**
     * Flag kept as the raw JSON string; a JSON boolean or number here is stored as its text, so
     * checks must compare strings.
     */
    @Expose
    @SerializedName("need_login")
    private String needLogin;
    @Expose
    @SerializedName("relevance_id")
    private String relevanceId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("url")
    private String url;

    public String getCellId() {
        return cellId;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public String getRelevanceId() {
        return relevanceId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public void setRelevanceId(String relevanceId) {
        this.relevanceId = relevanceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
