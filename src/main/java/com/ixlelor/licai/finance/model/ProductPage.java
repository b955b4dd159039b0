/*
 * Holds a full product-page response: paging data, the ProductIntro block, a list of ButtonInfo
 * and a list of TransRecord. The two lists start empty, so a newly constructed instance can be
 * iterated without a null check. pageInfo and productInfo start null.
 */
package com.ixlelor.licai.finance.model;

import com.ixlelor.licai.base.BaseData;
import com.ixlelor.licai.model.PageInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述	    产品债权页面整页数据
 */

public class ProductPage extends BaseData {
    @Expose
    @SerializedName("page_info")
    private PageInfo pageInfo;

    @Expose
    @SerializedName("product_info")
    private ProductIntro productInfo;

    @Expose
    @SerializedName("button_info")
    private List<ButtonInfo> buttonInfos = new ArrayList<>();

    @Expose
    @SerializedName("trans_arr")
    private List<TransRecord> transRecords = new ArrayList<>();

    public List<ButtonInfo> getButtonInfos() {
        return buttonInfos;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public ProductIntro getProductInfo() {
        return productInfo;
    }

    public List<TransRecord> getTransRecords() {
        return transRecords;
    }
}
