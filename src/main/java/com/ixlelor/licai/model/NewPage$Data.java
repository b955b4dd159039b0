package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewPage$Data implements Serializable {

    @Expose
    @SerializedName("assets_info")
    private NewPage$Data$AssetsInfo assetsInfo;
    @SerializedName("financing_info")
    private NewPage$Data$FinancingInfo financingInfo;

    public NewPage$Data$AssetsInfo getAssetsInfo() {
        return assetsInfo;
    }

    public NewPage$Data$FinancingInfo getFinancingInfo() {
        return financingInfo;
    }

    public void setAssetsInfo(NewPage$Data$AssetsInfo assetsInfo) {
        this.assetsInfo = assetsInfo;
    }

    public void setFinancingInfo(NewPage$Data$FinancingInfo financingInfo) {
        this.financingInfo = financingInfo;
    }
}
