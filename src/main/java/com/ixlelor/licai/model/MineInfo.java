package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MineInfo extends BaseData {

    @Expose
    @SerializedName("my_info")
    private MineInfo$MyInfo myInfo;
    @Expose
    @SerializedName("page_info")
    private MineInfo$PageInfo pageInfo;
    /**
     * Parsed from an array of arrays of products; null when the key is absent.
     */
    @Expose
    @SerializedName("product")
    private List<List<MineInfo$Product>> product = null;

    public MineInfo$MyInfo getMyInfo() {
        return myInfo;
    }

    public MineInfo$PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<List<MineInfo$Product>> getProduct() {
        return product;
    }

    public void setMyInfo(MineInfo$MyInfo myInfo) {
        this.myInfo = myInfo;
    }

    public void setPageInfo(MineInfo$PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setProduct(List<List<MineInfo$Product>> product) {
        this.product = product;
    }
}
