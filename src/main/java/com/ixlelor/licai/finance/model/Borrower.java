/*
 * Holds one borrower's name and amount as read from JSON. Both values stay raw strings, and
 * nothing here converts them.
 */
package com.ixlelor.licai.finance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @描述	    借款人
 */

public class Borrower implements Serializable {
    @Expose
    @SerializedName("borrower_name")
    private String name;

    @Expose
    @SerializedName("borrower_amount")
    private String amount;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * getLabel and getValue return the same fields as getName and getAmount, under generic names.
     */
    public String getLabel() { return name; }
    public String getValue() { return amount; }
}
