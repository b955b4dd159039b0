package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Same three keys as PageRightArr but without relevance_id; a relevance_id sent for a left entry
 * is dropped on parse.
 */
public class MineInfo$PageLeftArr implements Serializable {

    @Expose
    @SerializedName("btn_icon_url")
    private String btnIconUrl;
    @Expose
    @SerializedName("btn_title")
    private String btnTitle;
    @Expose
    @SerializedName("btn_url")
    private String btnUrl;

    public String getBtnIconUrl() {
        return btnIconUrl;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getBtnUrl() {
        return btnUrl;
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
}
