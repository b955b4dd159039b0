/*
 * Groups one home-page response: a title block, a single weekly product, a list of product items
 * and paging data, each mapped from its JSON key. None of these fields has an initializer, so any
 * of them is null when its key is absent.
 */
package com.ixlelor.licai.finance.model;

import com.ixlelor.licai.assets.model.PageInfo2;
import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @描述	    理财首页信息
 */

public class FinanceHomeInfo extends BaseData {
    //标题
    @Expose
    @SerializedName("title_info")
    private FenqiTitle titleInfo;
    
    @Expose
    @SerializedName("week_info")
    private WeekProductInfo weekInfo;
    
    @Expose
    @SerializedName("product_info")
    private List<ProductItem> productList;

    /**
     * Uses PageInfo2 from the assets package, whereas ProductPage uses PageInfo.
     */
    @Expose
    @SerializedName("page_info")
    private PageInfo2 pageInfo;

    public List<ProductItem> getProductList() {
        return productList;
    }

    public PageInfo2 getPageInfo() {
        return pageInfo;
    }

    public FenqiTitle getTitleInfo() {
        return titleInfo;
    }

    public WeekProductInfo getWeekInfo() {
        return weekInfo;
    }
}
