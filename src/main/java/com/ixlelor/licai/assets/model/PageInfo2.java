package com.ixlelor.licai.assets.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike the lists in AssetInfo, these lists have no initializer. A missing key leaves them null
 * rather than empty.
 */
public class PageInfo2 extends BaseData {
    @Expose
    @SerializedName("page_center")
    private PageCenter pageCenter;

    @Expose
    @SerializedName("page_right_arr")
    private List<RightArrowItem> pageRightArrows;

    @Expose
    @SerializedName("page_left_arr")
    private List<LeftArrowItem> pageLeftArrows;

    public PageCenter getPageCenter() {
        return pageCenter;
    }

    public List<RightArrowItem> getPageRightArrows() {
        return pageRightArrows;
    }

    public List<LeftArrowItem> getPageLeftArrows() {
        return pageLeftArrows;
    }
}
