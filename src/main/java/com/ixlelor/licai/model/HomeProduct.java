/*
 * Holds one product record: identifiers, rate figures, term bounds, purchase limits and a group of
 * security fields. Gson annotations map the JSON onto it, using @SerializedName where the key is
 * snake_case and the field name itself elsewhere, and every field carries @Expose. Most values
 * stay Strings; only addRatio and isNew are int, so numeric comparison or formatting happens in
 * callers. The class has no logic beyond getters and setters, and it needs no call order.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

/**
 * 首页产品
 */
public class HomeProduct extends BaseData {
    @Expose
    @SerializedName("product_id")
    private String productId;
    /**
     * addRatio and isNew are int, so a JSON key that is absent leaves 0, which cannot be told
     * apart from an explicit 0 sent in the payload.
     */
    @Expose
    @SerializedName("add_ratio")
    private int addRatio;
    @Expose
    @SerializedName("r_incr")
    private String rIncr;
    @Expose
    @SerializedName("r_incr_desc")
    private String r_incr_desc;
    @Expose
    @SerializedName("rate_increases_desc")
    private String rate_increases_desc;
    @Expose
    @SerializedName("is_new")
    private int isNew;
    @Expose
    private String type;
    @Expose
    private String ratio;
    @Expose
    private String desc;
    @Expose
    private String minMon;
    @Expose
    private String maxMon;
    @Expose
    @SerializedName("can_buy")
    private String canBuy;

    @Expose
    private String limit;
    @Expose
    @SerializedName("limit_detail")
    private String limitDetail;
    @Expose
    @SerializedName("security_plan")
    private String securityPlan;

    @Expose
    @SerializedName("security_uri" )
    private String securityUri;

    @Expose
    @SerializedName("security_show")
    private String securityShow;

    @Expose
    @SerializedName("security_plan_in")
    private String SecurityPlanIn;

    public int getAddRatio() {
        return addRatio;
    }

    public void setAddRatio(int addRatio) {
        this.addRatio = addRatio;
    }

    public String getCanBuy() {
        return canBuy;
    }

    public void setCanBuy(String canBuy) {
        this.canBuy = canBuy;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getLimitDetail() {
        return limitDetail;
    }

    public void setLimitDetail(String limitDetail) {
        this.limitDetail = limitDetail;
    }

    public String getSecurityShow() {
        return securityShow;
    }

    public void setSecurityShow(String securityShow) {
        this.securityShow = securityShow;
    }

    public String getSecurityUri() {
        return securityUri;
    }

    public void setSecurityUri(String securityUri) {
        this.securityUri = securityUri;
    }

    public String getMaxMon() {
        return maxMon;
    }

    public void setMaxMon(String maxMon) {
        this.maxMon = maxMon;
    }

    public String getMaxRatio() {
        return maxRatio;
    }

    public void setMaxRatio(String maxRatio) {
        this.maxRatio = maxRatio;
    }

    public String getMinMon() {
        return minMon;
    }

    public void setMinMon(String minMon) {
        this.minMon = minMon;
    }

    public String getMinRatio() {
        return minRatio;
    }

    public void setMinRatio(String minRatio) {
        this.minRatio = minRatio;
    }

    /**
     * maxRatio and minRatio read the keys maxRatio and minRatio. The separate fMaxRatio and
     * fMinRatio read max_ratio and min_ratio. A payload can therefore fill either pair, both or
     * neither, each on its own.
     */
    @Expose
    private String maxRatio;
    @Expose
    private String minRatio;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * getRIncr/setRIncr and getrIncr/setrIncr further down both read and write the same rIncr
     * field, so a write through one pair shows through the other.
     */
    public String getRIncr() {
        return rIncr;
    }

    public void setRIncr(String rIncr) {
        this.rIncr = rIncr;
    }

    public String getR_incr_desc() {
        return r_incr_desc;
    }

    public void setR_incr_desc(String r_incr_desc) {
        this.r_incr_desc = r_incr_desc;
    }

    public String getRateIncreases() {
        return rateIncreases;
    }

    public void setRateIncreases(String rateIncreases) {
        this.rateIncreases = rateIncreases;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getrIncr() {
        return rIncr;
    }

    public void setrIncr(String rIncr) {
        this.rIncr = rIncr;
    }

    public String getRate_increases_desc() {
        return rate_increases_desc;
    }

    public void setRate_increases_desc(String rate_increases_desc) {
        this.rate_increases_desc = rate_increases_desc;
    }

    @Expose
    @SerializedName("rate_increases")
    private String rateIncreases;

    public String getType() {
        return type;
    }

    public String getSecurityPlan() {
        return securityPlan;
    }

    public void setSecurityPlan(String securityPlan) {
        this.securityPlan = securityPlan;
    }

    public String getfMinRatio() {
        return fMinRatio;
    }

    public void setfMinRatio(String fMinRatio) {
        this.fMinRatio = fMinRatio;
    }

    public String getfMaxRatio() {
        return fMaxRatio;
    }

    public void setfMaxRatio(String fMaxRatio) {
        this.fMaxRatio = fMaxRatio;
    }

    @Expose
    @SerializedName("min_ratio")
    private String fMinRatio;
    @Expose
    @SerializedName("max_ratio")
    private String fMaxRatio;

    public void setType(String type) {
        this.type = type;
    }

    public String getSecurityPlanIn() {
        return SecurityPlanIn;
    }

    /**
     * The assignment needs no "this." because the field SecurityPlanIn, with its capital S,
     * differs from the parameter securityPlanIn, so the parameter does not shadow it.
     */
    public void setSecurityPlanIn(String securityPlanIn) {
        SecurityPlanIn = securityPlanIn;
    }
}
