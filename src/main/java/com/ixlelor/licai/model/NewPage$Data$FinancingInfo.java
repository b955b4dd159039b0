package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reached through NewPage$Data.financingInfo; fields missing from the JSON stay null.
 */
public class NewPage$Data$FinancingInfo implements Serializable {

    @Expose
    @SerializedName("jump_type")
    private String jumpType;
    /**
     * Ids are kept as strings; a JSON number sent here is stored as its text, so compare ids as
     * strings.
     */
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
