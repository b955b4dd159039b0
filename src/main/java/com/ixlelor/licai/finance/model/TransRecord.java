/*
 * Describes one transfer record: the creditor's name, gender, amount and time, a borrower text, a
 * detail URL and a list of Borrower entries. Every scalar value is a string read as-is from JSON.
 */
package com.ixlelor.licai.finance.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述	    一条债权转让项目信息
 */

public class TransRecord extends BaseData {
    @Expose
    @SerializedName("creditor_name")
    private String creditorName;

    @Expose
    @SerializedName("creditor_gender")
    private String creditorGender;

    @Expose
    @SerializedName("creditor_amount")
    private String creditorAmount;

    @Expose
    @SerializedName("creditor_time")
    private String creditorTime;

    @Expose
    @SerializedName("borrower_content")
    private String borrowerContent;

    @Expose
    @SerializedName("trans_detail_url")
    private String transDetailUrl;

    /**
     * Starts as an empty list, so a record created with new returns an empty list rather than null
     * until parsing assigns a value.
     */
    @Expose
    @SerializedName("borrower_arr")
    private List<Borrower> borrowers = new ArrayList<>();

    public List<Borrower> getBorrowers() {
        return borrowers;
    }

    public String getTransDetailUrl() {
        return transDetailUrl;
    }

    public String getBorrowerContent() {
        return borrowerContent;
    }

    public String getCreditorAmount() {
        return creditorAmount;
    }

    public String getCreditorGender() {
        return creditorGender;
    }

    public String getCreditorTime() {
        return creditorTime;
    }

    public String getCreditorName() {
        return creditorName;
    }

    /**
     * These aliases do not follow field order. getStatus returns creditorGender, getStatusText
     * returns creditorName, getName returns creditorAmount, getValue returns creditorTime and
     * getNote returns borrowerContent.
     */
    public String getStatus() { return creditorGender; }
    public String getStatusText() { return creditorName; }
    public String getName() { return creditorAmount; }
    public String getValue() { return creditorTime; }
    public String getNote() { return borrowerContent; }
}
