package com.ixlelor.licai.assets.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of page_right_arr. It has the same three keys as LeftArrowItem but is a separate type.
 * Absent values are null.
 */
public class RightArrowItem extends BaseData {

    @Expose
    @SerializedName("relevance_id")
    private String relevanceId;

    @Expose
    @SerializedName("btn_title")
    private String btnTitle;

    @Expose
    @SerializedName("btn_url")
    private String btnUrl;

    public String getRelevanceId() {
        return relevanceId;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getBtnUrl() {
        return btnUrl;
    }
}
