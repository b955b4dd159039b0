/*
 * Carries a predicted investment income result as five strings that Gson fills from the keys
 * income, interest, ratio, time and interest_incr. Values stay exactly as received, with no
 * arithmetic in this class.
 */
package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 预计投资收益
 */
public class PredictIncome extends BaseData{

    @Expose
    @SerializedName("income")
    private String income;

    @Expose
    @SerializedName("interest")
    private String interest;

    @Expose
    @SerializedName("ratio")
    private String ratio;

    @Expose
    @SerializedName("time")
    private String time;

    /**
     * Bound to the key interest_incr, not one named after the field. Renaming the field keeps
     * parsing intact, but changing the annotation stops it from being filled.
     */
    @Expose
    @SerializedName("interest_incr")
    private String vipInterest;

    public String getIncome() {
        return income;
    }

    public String getInterest() {
        return interest;
    }

    public String getRatio() {
        return ratio;
    }

    public String getTime() {
        return time;
    }

    public String getVipInterest() {
        return vipInterest;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVipInterest(String vipInterest) {
        this.vipInterest = vipInterest;
    }
}
