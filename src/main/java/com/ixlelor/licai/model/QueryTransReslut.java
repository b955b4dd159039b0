/*
 * Holds one transaction-query record that Gson fills from JSON. Each field is bound to a fixed
 * JSON key through @SerializedName and marked with @Expose for Gson setups that only handle
 * annotated fields. The object only carries data: every getter returns its field as stored and
 * every setter overwrites it, with no checks, conversion or links between fields, so nothing keeps
 * related fields consistent. All fields are String except feeAmount and result, which are Integer,
 * and any field whose key is missing from the JSON stays null.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

/**
 * The implicit no-argument constructor leaves every field null, and Gson can use it to create
 * instances; a field gets a value only when Gson or a setter writes it.
 */
public class QueryTransReslut extends BaseData
{
    /**
     * The JSON keys mix snake_case, such as account_date, with camelCase, such as addressInfo. The
     * annotation string, not the Java field name, decides which key is read, so renaming a field
     * leaves parsing unchanged, while editing the string changes the key that is matched.
     */
    @Expose
    @SerializedName ("account_date")
    private String accountDate;
    @Expose
    @SerializedName ("addressInfo")
    private String addressInfo;
    /**
     * Money values such as amount and total_amount are kept as text. Gson reads a JSON number sent
     * for a String field as its literal text, so 12.50 becomes "12.50" with no rounding, and any
     * arithmetic needs the caller to parse it first.
     */
    @Expose
    @SerializedName ("amount")
    private String amount;
    @Expose
    @SerializedName ("bank_bill")
    private String bankBill;
    @Expose
    @SerializedName ("buyNumber")
    private String buyNumber;
    @Expose
    @SerializedName ("create_time")
    private String createTime;
    @Expose
    @SerializedName ("desc")
    private String desc;
    /**
     * Unlike the amount fields, feeAmount is a boxed Integer, so an absent or null key leaves it
     * null instead of 0. Gson accepts a whole number here, but a fractional value such as 1.5
     * makes the parse fail rather than truncate.
     */
    @Expose
    @SerializedName ("fee_amount")
    private Integer feeAmount;
    @Expose
    @SerializedName ("inner_flag")
    private String innerFlag;
    @Expose
    @SerializedName ("memo")
    private String memo;
    @Expose
    @SerializedName ("modify_time")
    private String modifyTime;
    @Expose
    @SerializedName ("nameInfo")
    private String nameInfo;
    @Expose
    @SerializedName ("objectType")
    private String objectType;
    @Expose
    @SerializedName ("op_memo")
    private String opMemo;
    @Expose
    @SerializedName ("operator")
    private String operator;
    @Expose
    @SerializedName ("pay_bank_branch")
    private String payBankBranch;
    @Expose
    @SerializedName ("pay_bank_type")
    private String payBankType;
    @Expose
    @SerializedName ("pay_card_no")
    private String payCardNo;
    @Expose
    @SerializedName ("pay_info")
    private String payInfo;
    @Expose
    @SerializedName ("pay_name")
    private String payName;
    @Expose
    @SerializedName ("pay_status")
    private String payStatus;
    @Expose
    @SerializedName ("pay_type")
    private String payType;
    @Expose
    @SerializedName ("phoneInfo")
    private String phoneInfo;
    @Expose
    @SerializedName ("plan_id")
    private String planId;
    @Expose
    @SerializedName ("reasonAddress")
    private String reasonAddress;
    @Expose
    @SerializedName ("recv_bank_branch")
    private String recvBankBranch;
    @Expose
    @SerializedName ("recv_bank_type")
    private String recvBankType;
    @Expose
    @SerializedName ("recv_card_no")
    private String recvCardNo;
    @Expose
    @SerializedName ("recv_name")
    private String recvName;
    @Expose
    @SerializedName ("res_info")
    private String resInfo;
    /**
     * Follows the same rules as feeAmount: null when the key is absent, and whole numbers only.
     */
    @Expose
    @SerializedName ("result")
    private Integer result;
    @Expose
    @SerializedName ("subject")
    private String subject;
    @Expose
    @SerializedName ("total_amount")
    private String totalAmount;
    @Expose
    @SerializedName ("trade_no")
    private String tradeNo;
    @Expose
    @SerializedName ("trade_status")
    private String tradeStatus;
    @Expose
    @SerializedName ("trans_id")
    private String transId;
    @Expose
    @SerializedName ("trans_type")
    private String transType;
    @Expose
    @SerializedName ("uid")
    private String uid;
    @Expose
    @SerializedName ("withdraw_way")
    private String withdrawWay;

    /**
     * The getters hand back the stored references directly; because String and Integer are
     * immutable, a caller cannot change the record through a returned value.
     */
    public String getAccountDate() {
        return accountDate;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankBill() {
        return bankBill;
    }

    public String getBuyNumber() {
        return buyNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns null when fee_amount was absent; assigning the result to an int unboxes it and
     * throws NullPointerException in that case.
     */
    public Integer getFeeAmount() {
        return feeAmount;
    }

    public String getInnerFlag() {
        return innerFlag;
    }

    public String getMemo() {
        return memo;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getNameInfo() {
        return nameInfo;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getOpMemo() {
        return opMemo;
    }

    public String getOperator() {
        return operator;
    }

    public String getPayBankBranch() {
        return payBankBranch;
    }

    public String getPayBankType() {
        return payBankType;
    }

    public String getPayCardNo() {
        return payCardNo;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public String getPhoneInfo() {
        return phoneInfo;
    }

    public String getPlanId() {
        return planId;
    }

    public String getReasonAddress() {
        return reasonAddress;
    }

    public String getRecvBankBranch() {
        return recvBankBranch;
    }

    public String getRecvBankType() {
        return recvBankType;
    }

    public String getRecvCardNo() {
        return recvCardNo;
    }

    public String getRecvName() {
        return recvName;
    }

    public String getResInfo() {
        return resInfo;
    }

    /**
     * Same null rule as getFeeAmount, so compare it against a value without unboxing it first.
     */
    public Integer getResult() {
        return result;
    }

    public String getSubject() {
        return subject;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getTransId() {
        return transId;
    }

    public String getTransType() {
        return transType;
    }

    public String getUid() {
        return uid;
    }

    public String getWithdrawWay() {
        return withdrawWay;
    }

    /**
     * The setters store exactly what they receive, with no trimming or format checks, so a caller
     * must supply text in the form that other code reading these fields expects.
     */
    public void setAccountDate(String accountDate) {
        this.accountDate = accountDate;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankBill(String bankBill) {
        this.bankBill = bankBill;
    }

    public void setBuyNumber(String buyNumber) {
        this.buyNumber = buyNumber;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Accepts null, after which getFeeAmount returns null again.
     */
    public void setFeeAmount(Integer feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setInnerFlag(String innerFlag) {
        this.innerFlag = innerFlag;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNameInfo(String nameInfo) {
        this.nameInfo = nameInfo;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setOpMemo(String opMemo) {
        this.opMemo = opMemo;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPayBankBranch(String payBankBranch) {
        this.payBankBranch = payBankBranch;
    }

    public void setPayBankType(String payBankType) {
        this.payBankType = payBankType;
    }

    public void setPayCardNo(String payCardNo) {
        this.payCardNo = payCardNo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhoneInfo(String phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setReasonAddress(String reasonAddress) {
        this.reasonAddress = reasonAddress;
    }

    public void setRecvBankBranch(String recvBankBranch) {
        this.recvBankBranch = recvBankBranch;
    }

    public void setRecvBankType(String recvBankType) {
        this.recvBankType = recvBankType;
    }

    public void setRecvCardNo(String recvCardNo) {
        this.recvCardNo = recvCardNo;
    }

    public void setRecvName(String recvName) {
        this.recvName = recvName;
    }

    public void setResInfo(String resInfo) {
        this.resInfo = resInfo;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWithdrawWay(String withdrawWay) {
        this.withdrawWay = withdrawWay;
    }
}
