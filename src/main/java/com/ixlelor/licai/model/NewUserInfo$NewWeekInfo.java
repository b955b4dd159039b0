package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewUserInfo$NewWeekInfo implements Serializable {

    @Expose
    @SerializedName("desc")
    private String desc;
    /**
     * has_buy, is_new and sys_limit are kept as raw strings; Gson stores a JSON boolean or number
     * as its text, so test them with string comparison.
     */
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
