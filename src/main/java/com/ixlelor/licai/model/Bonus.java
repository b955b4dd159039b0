/*
 * Gson model for one bonus record, mapping each snake_case JSON key to a camelCase field with
 * plain getters and setters. Amounts, status values, times and limits are kept as the strings
 * sent, so no parsing or validation happens here. Only discount and ratio are numeric, and they
 * differ in how a missing key shows up.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

/**
 * <pre>
 * Description: Get the bonus details
 * </pre>
 */
public class Bonus extends BaseData {

    /**
     * Identifiers are kept as Strings; compare them with equals, since == tests reference
     * identity.
     */
    @Expose
    @SerializedName("uid")
    private String uid;

    @Expose
    @SerializedName("rid")
    private String rid;

    @Expose
    @SerializedName("ticket_type")
    private String ticketType;

    /**
     * amount, balance and can_use_amount are all Strings; comparing them as text gives the wrong
     * order ("9" sorts after "10"), so parse them before any arithmetic or comparison.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("balance")
    private String balance;

    @Expose
    @SerializedName("can_use_amount")
    private String canUseAmount;

    /**
     * status and active_type are free strings; code that branches on them must compare the exact
     * text the server sends, including case.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("active_type")
    private String activeType;

    @Expose
    @SerializedName("active_name")
    private String activeName;

    @Expose
    @SerializedName("active_id")
    private String activeId;

    /**
     * start_time and end_time stay unparsed strings; any expiry check must convert them first, and
     * their format is whatever the server sends.
     */
    @Expose
    @SerializedName("start_time")
    private String startTime;

    @Expose
    @SerializedName("end_time")
    private String endTime;

    /**
     * is_repeated_cn maps to isRepeatedCn, whose getter is getIsRepeatedCn; the value is a String,
     * not a boolean, so no true or false conversion happens.
     */
    @Expose
    @SerializedName("is_repeated_cn")
    private String isRepeatedCn;

    @Expose
    @SerializedName("from_cast")
    private String fromCast;

    @Expose
    @SerializedName("source_info")
    private String sourceInfo;

    /**
     * Boxed Double, so an absent or null discount stays null, and auto-unboxing it throws a
     * NullPointerException.
     */
    @Expose
    @SerializedName("discount")
    private Double discount;

    /**
     * Primitive float, so an absent or null ratio leaves 0.0f, which cannot be told apart from a
     * real zero; a non-numeric value makes Gson fail the whole parse.
     */
    @Expose
    @SerializedName("ratio")
    private float ratio;

    /**
     * create_time and modify_time, like the other times, are unparsed strings.
     */
    @Expose
    @SerializedName("create_time")
    private String createTime;

    @Expose
    @SerializedName("modify_time")
    private String modifyTime;

    /**
     * can_split, use_limit and desc_before_use are plain strings; this class fixes no set of
     * allowed values for them.
     */
    @Expose
    @SerializedName("can_split")
    private String canSplit;

    @Expose
    @SerializedName("use_limit")
    private String useLimit;

    @Expose
    @SerializedName("desc_before_use")
    private String descBeforeUse;

    @Expose
    @SerializedName("use_name")
    private String useName;

    /**
     * mobile, nickname and email are copied as sent, with no format check.
     */
    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("nickname")
    private String nickname;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Maps the JSON key ext_1; the setter's parameter keeps the underscore name but writes this
     * same ext1 field.
     */
    @Expose
    @SerializedName("ext_1")
    private String ext1;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCanUseAmount() {
        return canUseAmount;
    }

    public void setCanUseAmount(String canUseAmount) {
        this.canUseAmount = canUseAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsRepeatedCn() {
        return isRepeatedCn;
    }

    public void setIsRepeatedCn(String isRepeatedCn) {
        this.isRepeatedCn = isRepeatedCn;
    }

    public String getFromCast() {
        return fromCast;
    }

    public void setFromCast(String fromCast) {
        this.fromCast = fromCast;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getCanSplit() {
        return canSplit;
    }

    public void setCanSplit(String canSplit) {
        this.canSplit = canSplit;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(String useLimit) {
        this.useLimit = useLimit;
    }

    public String getDescBeforeUse() {
        return descBeforeUse;
    }

    public void setDescBeforeUse(String descBeforeUse) {
        this.descBeforeUse = descBeforeUse;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext_1) {
        this.ext1 = ext_1;
    }

}
