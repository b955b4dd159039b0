/*
 * Holds a Gson-parsed response with one summary block (NewWeekInfo) and a list of product offers
 * (NewWeekProductInfo). Each element of the JSON array new_week_product_info becomes one element
 * of the ArrayList, in array order, and the list is null when the key is absent. Almost every
 * value is kept as the string from the JSON, which leaves parsing of times, amounts and flags to
 * callers; used_amount alone is a primitive int.
 */
package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.io.Serializable;

public class NewUserInfo extends BaseData {

    @Expose
    @SerializedName("new_week_info")
    private NewUserInfo.NewWeekInfo newWeekInfo;

    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList directly; the getter
     * hands out that same instance without copying, so changes by callers are shared.
     */
    @Expose
    @SerializedName("new_week_product_info")
    private ArrayList<NewUserInfo.NewWeekProductInfo> newWeekProductInfo;

    public NewUserInfo.NewWeekInfo getNewWeekInfo() {
        return newWeekInfo;
    }

    public ArrayList<NewUserInfo.NewWeekProductInfo> getNewWeekProductInfo() {
        return newWeekProductInfo;
    }

    public void setNewWeekInfo(NewUserInfo.NewWeekInfo newWeekInfo) {
        this.newWeekInfo = newWeekInfo;
    }

    public void setNewWeekProductInfo(ArrayList<NewUserInfo.NewWeekProductInfo> newWeekProductInfo) {
        this.newWeekProductInfo = newWeekProductInfo;
    }

/**
 * has_buy, is_new and sys_limit are held as text; Gson turns a JSON number or boolean in these
 * keys into its string form, so comparisons must match the exact text the server sends.
 */
public static class NewWeekInfo implements Serializable {

    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("has_buy")
    private String hasBuy;
    @Expose
    @SerializedName("is_new")
    private String isNew;
    @Expose
    @SerializedName("sys_limit")
    private String sysLimit;

    public String getDesc() {
        return desc;
    }

    public String getHasBuy() {
        return hasBuy;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getSysLimit() {
        return sysLimit;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHasBuy(String hasBuy) {
        this.hasBuy = hasBuy;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setSysLimit(String sysLimit) {
        this.sysLimit = sysLimit;
    }
}

/**
 * Amounts differ in type: lock_amount and total_amount are strings while used_amount is an int, so
 * any arithmetic between them needs the strings parsed first.
 */
public static class NewWeekProductInfo implements Serializable {

    /**
     * create_time, start_time and end_time stay as strings, and nothing here checks that start
     * comes before end.
     */
    @Expose
    @SerializedName("create_time")
    private String createTime;
    @Expose
    @SerializedName("end_time")
    private String endTime;
    @Expose
    @SerializedName("incr_id")
    private String incrId;
    @Expose
    @SerializedName("is_discount")
    private String isDiscount;
    @Expose
    @SerializedName("lock_amount")
    private String lockAmount;
    @Expose
    @SerializedName("order_num")
    private String orderNum;
    @Expose
    @SerializedName("product_id")
    private String productId;
    @Expose
    @SerializedName("product_type")
    private String productType;
    @Expose
    @SerializedName("rate_cycle")
    private String rateCycle;
    @Expose
    @SerializedName("rate_increases")
    private String rateIncreases;
    @Expose
    @SerializedName("ratio_type")
    private String ratioType;
    @Expose
    @SerializedName("start_time")
    private String startTime;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("total_amount")
    private String totalAmount;
    /**
     * As a primitive, this keeps 0 when the key is missing or the value is JSON null. Gson also
     * accepts a quoted number such as "12" and stores 12, while text that does not parse to a
     * whole number makes reading fail with a JsonSyntaxException.
     */
    @Expose
    @SerializedName("used_amount")
    private int usedAmount;

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIncrId() {
        return incrId;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public String getLockAmount() {
        return lockAmount;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getRateCycle() {
        return rateCycle;
    }

    public String getRateIncreases() {
        return rateIncreases;
    }

    public String getRatioType() {
        return ratioType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public int getUsedAmount() {
        return usedAmount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIncrId(String incrId) {
        this.incrId = incrId;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setLockAmount(String lockAmount) {
        this.lockAmount = lockAmount;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRateCycle(String rateCycle) {
        this.rateCycle = rateCycle;
    }

    public void setRateIncreases(String rateIncreases) {
        this.rateIncreases = rateIncreases;
    }

    public void setRatioType(String ratioType) {
        this.ratioType = ratioType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Takes an int to match the field, so a string amount from another source has to be converted
     * before it can be set here.
     */
    public void setUsedAmount(int usedAmount) {
        this.usedAmount = usedAmount;
    }
}
}
