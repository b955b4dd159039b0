/*
 * Holds the parsed response for a novice product offer. Gson maps the top-level JSON keys novice,
 * res_info and result onto the outer object, and maps the nested novice object onto a Novice
 * instance. Keys are matched by each field's @SerializedName rather than by the field name.
 * Nothing is computed here: every member is a plain field with a getter and setter, so callers
 * read values exactly as the response or a setter left them. Most Novice values, including times,
 * amounts, ratios and flags, are kept as strings, so any arithmetic, comparison or date handling
 * happens in calling code after parsing.
 */
package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新手标
 */
public class NoviceProduct extends BaseData {

    /**
     * This field has no initializer, so it is null when the response has no novice key. Callers
     * must check it before reading any product detail through it.
     */
    @Expose
    @SerializedName("novice")
    private Novice novice;

    /**
     * These are the top-level res_info and result. Novice declares its own fields under the same
     * two keys, but Gson fills each pair from its own nesting level, so the outer and inner values
     * can differ.
     */
    @Expose
    @SerializedName("res_info")
    private String resInfo;

    @Expose
    @SerializedName("result")
    private String result;

    /**
     * Returns the stored instance itself rather than a copy, so changes a caller makes to it are
     * seen by every other holder of this NoviceProduct.
     */
    public Novice getNovice() {
        return novice;
    }

    public String getResInfo() {
        return resInfo;
    }

    public String getResult() {
        return result;
    }

    public void setNovice(Novice novice) {
        this.novice = novice;
    }

    public void setResInfo(String resInfo) {
        this.resInfo = resInfo;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Java serialization of a Novice works because every field is a String, Integer, Double or
     * int. No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or retyping a field therefore makes copies serialized before the change fail to
     * deserialize afterwards.
     */
    public static class Novice implements Serializable {

        @Expose
        @SerializedName("desc")
        private String desc;

        /**
         * Stored as the raw string from the response. No date parsing or time zone handling
         * happens here, so callers that compare start and end times must parse them first.
         */
        @Expose
        @SerializedName("end_time")
        private String endTime;

        //新手标开始时间
        @Expose
        @SerializedName("format_start_time")
        private String formatStartTime;

        /**
         * Flags such as has_buy and is_new are strings, not booleans, so callers compare text. A
         * missing key leaves null, which a plain equals call on the field would turn into a
         * NullPointerException.
         */
        @Expose
        @SerializedName("has_buy")
        private String hasBuy;


        @Expose
        @SerializedName("incr_id")
        private String incrId;

        @Expose
        @SerializedName("incr_ratio")
        private String incrRatio;

        @Expose
        @SerializedName("invest_num")
        private String investNum;

        @Expose
        @SerializedName("is_new")
        private String isNew;

        /**
         * This is a boxed Integer, unlike most amounts in this class. It is null when left_amount
         * is absent, so unboxing it into an int throws NullPointerException. A JSON value that
         * cannot be read as an integer makes Gson parsing fail.
         */
        @Expose
        @SerializedName("left_amount")
        private Integer leftAmount;

        /**
         * Uses the same boxed-Integer handling as leftAmount. By contrast, lock_amount,
         * over_amount, total_amount and used_amount stay strings, so arithmetic that mixes them
         * with this value needs parsing first.
         */
        @Expose
        @SerializedName("limit_amount")
        private Integer limitAmount;

        @Expose
        @SerializedName("lock_amount")
        private String lockAmount;

        @Expose
        @SerializedName("min_unit")
        private String minUnit;

        @Expose
        @SerializedName("mon_num")
        private String monNum;

        /**
         * This is an Integer, while the neighbouring flags are strings. It is null when new_buy is
         * absent and must be null-checked before unboxing.
         */
        @Expose
        @SerializedName("new_buy")
        private Integer newBuy;

        @Expose
        @SerializedName("new_user_product")
        private String newUserProduct;

        @Expose
        @SerializedName("next_buy")
        private String nextBuy;

        @Expose
        @SerializedName("next_product_id")
        private String nextProductId;

        @Expose
        @SerializedName("next_start_time")
        private String nextStartTime;

        /**
         * Unlike every other field here, this one is package-private. Classes in
         * com.ixlelor.licai.model can read or write it directly, bypassing getNoticeLimit and
         * setNoticeLimit, while Gson still maps it from notice_limit.
         */
        @Expose
        @SerializedName("notice_limit")
        String noticeLimit;

        @Expose
        @SerializedName("order_num")
        private String orderNum;

        @Expose
        @SerializedName("over_amount")
        private String overAmount;

        @Expose
        @SerializedName("product_desc")
        private String productDesc;

        @Expose
        @SerializedName("product_id")
        private String productId;

        @Expose
        @SerializedName("product_name")
        private String productName;

        @Expose
        @SerializedName("product_stage")
        private String productStage;

        @Expose
        @SerializedName("product_status")
        private String productStatus;

        @Expose
        @SerializedName("product_title")
        private String productTitle;

        @Expose
        @SerializedName("product_type")
        private String productType;

        /**
         * A boxed Double that holds the progress value as received. Its scale is not fixed by this
         * class, and it is null when progress is absent.
         */
        @Expose
        @SerializedName("progress")
        private Double progress;

        @Expose
        @SerializedName("quota_plan")
        private String quotaPlan;

        @Expose
        @SerializedName("ratio")
        private String ratio;

        @Expose
        @SerializedName("res_info")
        private String resInfo;

        @Expose
        @SerializedName("result")
        private String result;

        @Expose
        @SerializedName("security_plan")
        private String securityPlan;

        @Expose
        @SerializedName("security_plan_in")
        private String securityPlanIn;

        /**
         * A primitive int, so a response without security_show leaves 0 rather than null. Callers
         * cannot tell an absent key from an explicit 0.
         */
        @Expose
        @SerializedName("security_show")
        private int securityShow;

        @Expose
        @SerializedName("security_uri")
        private String securityUri;

        @Expose
        @SerializedName("show_pop")
        private String showPop;

        @Expose
        @SerializedName("sort_weight")
        private String sortWeight;

        @Expose
        @SerializedName("start_time")
        private String startTime;

        @Expose
        @SerializedName("status")
        private String status;

        @Expose
        @SerializedName("sys_limit")
        private String sysLimit;

        /**
         * Kept as a string, so any countdown built from it must parse it first. Parse failures
         * surface in that caller, not here.
         */
        @Expose
        @SerializedName("to_next_timestamp")
        private String toNextTimestamp;

        @Expose
        @SerializedName("total_amount")
        private String totalAmount;

        @Expose
        @SerializedName("used_amount")
        private String usedAmount;

        @Expose
        @SerializedName("vip_ratio")
        private String vipRatio;

        public String getDesc() {
            return desc;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFormatStartTime() {
            return formatStartTime;
        }

        public String getHasBuy() {
            return hasBuy;
        }

        public String getIncrId() {
            return incrId;
        }

        public String getIncrRatio() {
            return incrRatio;
        }

        public String getInvestNum() {
            return investNum;
        }

        public String getIsNew() {
            return isNew;
        }

        public Integer getLeftAmount() {
            return leftAmount;
        }

        public Integer getLimitAmount() {
            return limitAmount;
        }

        public String getLockAmount() {
            return lockAmount;
        }

        public String getMinUnit() {
            return minUnit;
        }

        public String getMonNum() {
            return monNum;
        }

        public Integer getNewBuy() {
            return newBuy;
        }

        public String getNewUserProduct() {
            return newUserProduct;
        }

        public String getNextBuy() {
            return nextBuy;
        }

        public String getNextProductId() {
            return nextProductId;
        }

        public String getNextStartTime() {
            return nextStartTime;
        }

        public String getNoticeLimit() {
            return noticeLimit;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOverAmount() {
            return overAmount;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductStage() {
            return productStage;
        }

        public String getProductStatus() {
            return productStatus;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getProductType() {
            return productType;
        }

        public Double getProgress() {
            return progress;
        }

        public String getQuotaPlan() {
            return quotaPlan;
        }

        public String getRatio() {
            return ratio;
        }

        public String getResInfo() {
            return resInfo;
        }

        public String getResult() {
            return result;
        }

        public String getSecurityPlan() {
            return securityPlan;
        }

        public String getSecurityPlanIn() {
            return securityPlanIn;
        }

        public int getSecurityShow() {
            return securityShow;
        }

        public String getSecurityUri() {
            return securityUri;
        }

        public String getShowPop() {
            return showPop;
        }

        public String getSortWeight() {
            return sortWeight;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getSysLimit() {
            return sysLimit;
        }

        public String getToNextTimestamp() {
            return toNextTimestamp;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getUsedAmount() {
            return usedAmount;
        }

        public String getVipRatio() {
            return vipRatio;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFormatStartTime(String formatStartTime) {
            this.formatStartTime = formatStartTime;
        }

        public void setHasBuy(String hasBuy) {
            this.hasBuy = hasBuy;
        }

        public void setIncrId(String incrId) {
            this.incrId = incrId;
        }

        public void setIncrRatio(String incrRatio) {
            this.incrRatio = incrRatio;
        }

        public void setInvestNum(String investNum) {
            this.investNum = investNum;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        /**
         * Accepts null, which getLeftAmount then returns unchanged.
         */
        public void setLeftAmount(Integer leftAmount) {
            this.leftAmount = leftAmount;
        }

        public void setLimitAmount(Integer limitAmount) {
            this.limitAmount = limitAmount;
        }

        public void setLockAmount(String lockAmount) {
            this.lockAmount = lockAmount;
        }

        public void setMinUnit(String minUnit) {
            this.minUnit = minUnit;
        }

        public void setMonNum(String monNum) {
            this.monNum = monNum;
        }

        public void setNewBuy(Integer newBuy) {
            this.newBuy = newBuy;
        }

        public void setNewUserProduct(String newUserProduct) {
            this.newUserProduct = newUserProduct;
        }

        public void setNextBuy(String nextBuy) {
            this.nextBuy = nextBuy;
        }

        public void setNextProductId(String nextProductId) {
            this.nextProductId = nextProductId;
        }

        public void setNextStartTime(String nextStartTime) {
            this.nextStartTime = nextStartTime;
        }

        public void setNoticeLimit(String noticeLimit) {
            this.noticeLimit = noticeLimit;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setOverAmount(String overAmount) {
            this.overAmount = overAmount;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductStage(String productStage) {
            this.productStage = productStage;
        }

        public void setProductStatus(String productStatus) {
            this.productStatus = productStatus;
        }

        public void setProductTitle(String productTitle) {
            this.productTitle = productTitle;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        /**
         * Stores the Double exactly as given, including null or NaN. No range check is made.
         */
        public void setProgress(Double progress) {
            this.progress = progress;
        }

        public void setQuotaPlan(String quotaPlan) {
            this.quotaPlan = quotaPlan;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public void setResInfo(String resInfo) {
            this.resInfo = resInfo;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setSecurityPlan(String securityPlan) {
            this.securityPlan = securityPlan;
        }

        public void setSecurityPlanIn(String securityPlanIn) {
            this.securityPlanIn = securityPlanIn;
        }

        /**
         * Takes a primitive, so the field cannot be set to null the way the boxed leftAmount,
         * limitAmount, newBuy and progress can.
         */
        public void setSecurityShow(int securityShow) {
            this.securityShow = securityShow;
        }

        public void setSecurityUri(String securityUri) {
            this.securityUri = securityUri;
        }

        public void setShowPop(String showPop) {
            this.showPop = showPop;
        }

        public void setSortWeight(String sortWeight) {
            this.sortWeight = sortWeight;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSysLimit(String sysLimit) {
            this.sysLimit = sysLimit;
        }

        public void setToNextTimestamp(String toNextTimestamp) {
            this.toNextTimestamp = toNextTimestamp;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setUsedAmount(String usedAmount) {
            this.usedAmount = usedAmount;
        }

        /**
         * Stores the text as given with no format check, as every setter in Novice does. Any
         * validation has to happen in the caller.
         */
        public void setVipRatio(String vipRatio) {
            this.vipRatio = vipRatio;
        }
    }
}
