/*
 * Holds the inputs for an income calculation: cycle, investment amount and days, income and
 * investment types, month count, product type and ratio values. Every field is a String with a
 * matching getter and setter, and the bean has no logic. Unlike the annotated models, no field
 * here has @Expose, so a Gson built to skip unannotated fields would write none of them.
 */
package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;

public class JsReqBean extends BaseData {

    /**
     * The snake_case field names are used as they stand. Any mapper that works from field names
     * will see exactly these spellings.
     */
    private String cyc;
    private String cyc_days;
    private String income_type;
    private String incr_ratio;

    private String invest;
    private String invest_days;
    private String invest_type;
    private String mon_num;
    private String product_type;
    private String ratio;
    /**
     * ratioArr is one String, not an array or list, so any element structure lives inside the text
     * and must be built or split by callers.
     */
    private String ratioArr;

    public String getCyc() {
        return cyc;
    }

    public void setCyc(String cyc) {
        this.cyc = cyc;
    }

    public String getCyc_days() {
        return cyc_days;
    }

    public void setCyc_days(String cyc_days) {
        this.cyc_days = cyc_days;
    }

    public String getIncome_type() {
        return income_type;
    }

    public void setIncome_type(String income_type) {
        this.income_type = income_type;
    }

    public String getIncr_ratio() {
        return incr_ratio;
    }

    public void setIncr_ratio(String incr_ratio) {
        this.incr_ratio = incr_ratio;
    }

    public String getInvest() {
        return invest;
    }

    public void setInvest(String invest) {
        this.invest = invest;
    }

    public String getInvest_days() {
        return invest_days;
    }

    public void setInvest_days(String invest_days) {
        this.invest_days = invest_days;
    }

    public String getInvest_type() {
        return invest_type;
    }

    public void setInvest_type(String invest_type) {
        this.invest_type = invest_type;
    }

    public String getMon_num() {
        return mon_num;
    }

    public void setMon_num(String mon_num) {
        this.mon_num = mon_num;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getRatioArr() {
        return ratioArr;
    }

    public void setRatioArr(String ratioArr) {
        this.ratioArr = ratioArr;
    }
}
