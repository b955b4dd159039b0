package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MineInfo$PageInfo implements Serializable {

    @Expose
    @SerializedName("page_center")
    private MineInfo$PageCenter pageCenter;
    /**
     * Own element type because right entries also carry relevance_id; null when the key is absent.
     */
    @Expose
    @SerializedName("page_right_arr")
    private List<MineInfo$PageRightArr> pageRightArr = null;
    @Expose
    @SerializedName("page_left_arr")
    private List<MineInfo$PageLeftArr> pageLeftArr = null;

    public MineInfo$PageCenter getPageCenter() {
        return pageCenter;
    }

    /**
     * Returns the stored list, not a copy; changes by the caller show up in this object.
     */
    public List<MineInfo$PageLeftArr> getPageLeftArr() {
        return pageLeftArr;
    }

    public List<MineInfo$PageRightArr> getPageRightArr() {
        return pageRightArr;
    }

    public void setPageCenter(MineInfo$PageCenter pageCenter) {
        this.pageCenter = pageCenter;
    }

    public void setPageLeftArr(List<MineInfo$PageLeftArr> pageLeftArr) {
        this.pageLeftArr = pageLeftArr;
    }

    public void setPageRightArr(List<MineInfo$PageRightArr> pageRightArr) {
        this.pageRightArr = pageRightArr;
    }
}
