package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Shares jump_type and product_type with FinancingInfo but has no product_id or ticket_id keys.
 */
public class NewPage$Data$AssetsInfo implements Serializable {

    @Expose
    @SerializedName("jump_type")
    private String jumpType;
    @Expose
    @SerializedName("product_type")
    private String productType;

    public String getJumpType() {
        return jumpType;
    }

    public String getProductType() {
        return productType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
