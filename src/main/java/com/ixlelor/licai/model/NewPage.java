/*
 * Holds a Gson-parsed response made of a title, a type and a data block. The data block nests an
 * assets part and a financing part, and each is filled only when its key is present, otherwise
 * left null. Every leaf value is the string from the JSON, with no conversion.
 */
package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NewPage extends BaseData {

    @Expose
    @SerializedName("data")
    private NewPage.Data data;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("type")
    private String type;

    public NewPage.Data getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setData(NewPage.Data data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

/**
 * Static and nested inside NewPage, with its own two static nested types, so all three can be
 * serialized on their own without an outer instance.
 */
public static class Data implements Serializable {

    @Expose
    @SerializedName("assets_info")
    private NewPage.Data.AssetsInfo assetsInfo;
    @SerializedName("financing_info")
    private NewPage.Data.FinancingInfo financingInfo;

    public NewPage.Data.AssetsInfo getAssetsInfo() {
        return assetsInfo;
    }

    public NewPage.Data.FinancingInfo getFinancingInfo() {
        return financingInfo;
    }

    public void setAssetsInfo(NewPage.Data.AssetsInfo assetsInfo) {
        this.assetsInfo = assetsInfo;
    }

    public void setFinancingInfo(NewPage.Data.FinancingInfo financingInfo) {
        this.financingInfo = financingInfo;
    }

/**
 * Carries jump_type and product_type, the same two keys FinancingInfo has, but not product_id or
 * ticket_id.
 */
public static class AssetsInfo implements Serializable {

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

/**
 * Reached through NewPage.Data.financingInfo; fields missing from the JSON stay null.
 */
public static class FinancingInfo implements Serializable {

    @Expose
    @SerializedName("jump_type")
    private String jumpType;
    @Expose
    @SerializedName("product_id")
    private String productId;
    @Expose
    @SerializedName("product_type")
    private String productType;
    @Expose
    @SerializedName("ticket_id")
    private String ticketId;

    public String getJumpType() {
        return jumpType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
}
}
