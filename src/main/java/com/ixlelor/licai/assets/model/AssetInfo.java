package com.ixlelor.licai.assets.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * When a key is absent, Gson keeps the field initializers, so these lists stay empty. An explicit
 * JSON null replaces a list with null.
 */
public class AssetInfo extends BaseData {
    @Expose
    @SerializedName("page_info")
    private PageInfo2 pageInfo;

    @Expose
    @SerializedName("asset_info")
    private AssetDetailItem assetInfo;

    @Expose
    @SerializedName("asset_detail")
    private List<AssetDetailItem> assetDetails = new ArrayList<>();

    @Expose
    @SerializedName("button_info")
    private List<PageButtonItem> buttonInfos = new ArrayList<>();

    @Expose
    @SerializedName("trend")
    private List<Object> trend = new ArrayList<>();

    /**
     * Null when the response has no page_info.
     */
    public PageInfo2 getPageInfo() {
        return pageInfo;
    }

    public AssetDetailItem getAssetInfo() {
        return assetInfo;
    }

    public List<AssetDetailItem> getAssetDetails() {
        return assetDetails;
    }

    public List<PageButtonItem> getButtonInfos() {
        return buttonInfos;
    }
}
